/*
 * Keeps a back stack of Parcelable screens in a SavedStateHandle under "screenStack" and exposes
 * the same entry as a StateFlow for observers. Each change reads the current list, applies a
 * Function1 that returns a new list, and writes that list back under the key. push, popTo and
 * showStatus wrap this by building a ScreenStackAction, and pop builds a PopScreenAction. The
 * static helpers build each new list with library calls that return fresh lists and leave their
 * input as it was.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import kotlinx.coroutines.flow.StateFlow;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.presentation.android.ReflectionFactory;
import com.ixrevan.sns.internal.core.presentation.form.PopScreenAction;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination;
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Status;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.collections.CollectionsKt;

public final class ScreenStack {
    public static final KProperty[] delegatedProperties = {ReflectionFactory.propertyReference(ScreenStack.class,
            "screens", "getScreens()Ljava/util/List;", 0)};

    public final SavedStateProperty screensProperty;
    public final StateFlow screensFlow;

    public ScreenStack(SavedStateHandle savedStateHandle) {
        List initial;
        // The default is an empty list and persistDefault is false, so an empty stack is not
        // written to the handle before the first update.
        this.screensProperty = new SavedStateProperty(savedStateHandle, "screenStack", initial = CollectionsKt.emptyList(), false);
        // Uses the same key and initial list as the property, so the flow reflects each list that
        // updateScreens writes to the handle.
        this.screensFlow = savedStateHandle.getStateFlow("screenStack", initial);
    }

    public final void popTo(ScreenDestination screenDestination) {
        // Kind 2 selects poppedTo. The stack is cut back to this destination, or replaced by it
        // alone if it is not present.
        updateScreens(new ScreenStackAction(screenDestination, 2));
    }

    public final void showStatus(Status status) {
        // Kind 1 selects replacedTop, so the status takes the place of the current top screen
        // instead of adding depth.
        updateScreens(new ScreenStackAction(status, 1));
    }

    public final void push(ScreenDestination screenDestination) {
        // Kind 0 selects pushed, which appends the destination as the new top.
        updateScreens(new ScreenStackAction(screenDestination, 0));
    }

    // push under the name the step host's view model calls.
    public final void pushScreen(ScreenDestination screenDestination) {
        push(screenDestination);
    }

    public final void pop() {
        // Nothing is written to the handle when the stack is empty.
        if ((Parcelable) CollectionsKt.lastOrNull(getScreens()) == null) {
            return;
        }
        updateScreens(new PopScreenAction(1));
    }

    public final List getScreens() {
        SavedStateProperty savedStateProperty = this.screensProperty;
        KProperty property = delegatedProperties[0];
        // Read falls back to the empty list when no stack is stored, so this never returns null.
        return (List) savedStateProperty.read();
    }

    public final void updateScreens(Function1 function) {
        // The function receives the current list and must return the complete new stack, which
        // replaces the stored one whole.
        List list = (List) function.invoke(getScreens());
        SavedStateProperty savedStateProperty = this.screensProperty;
        KProperty property = delegatedProperties[0];
        // Writes directly to the handle, which also updates screensFlow through the same key.
        savedStateProperty.handle.set(savedStateProperty.key, list);
    }

    // updateScreens under the name the step host's view model calls.
    public final void update(Function1 function) {
        updateScreens(function);
    }

    /**
     * Example: [A, B] with status S gives [A, S]. An empty stack gives [S].
     */
    public static final List replacedTop(Parcelable parcelable, List list) {
        if (list.isEmpty()) {
            return CollectionsKt.listOf(parcelable);
        }
        return CollectionsKt.plus(CollectionsKt.dropLast(list, 1), parcelable);
    }

    /**
     * Keeps everything up to and including the first equal entry, matched with equals: [A, B, C]
     * popped to B gives [A, B].
     */
    public static final List poppedTo(Parcelable parcelable, List list) {
        int indexOf = list.indexOf(parcelable);
        // If the destination is absent, the whole stack is discarded and the destination becomes
        // the only screen.
        if (indexOf == -1) {
            return CollectionsKt.listOf(parcelable);
        }
        return CollectionsKt.take(list, indexOf + 1);
    }

    /**
     * Appends even when the screen is already in the list, so the stack can hold duplicates.
     */
    public static final List pushed(Parcelable parcelable, List list) {
        return CollectionsKt.plus(list, parcelable);
    }

    /**
     * On an empty list this returns an empty list rather than failing.
     */
    public static final List popped(List list) {
        return CollectionsKt.dropLast(list, 1);
    }
}
