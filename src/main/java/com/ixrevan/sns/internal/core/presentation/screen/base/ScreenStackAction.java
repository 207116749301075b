/*
 * A Function1 that ScreenStack.updateScreens applies to the current stack. By kind it picks one of
 * ScreenStack's static list helpers and returns the new list that helper builds around the stored
 * screen.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import android.os.Parcelable;

import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScreenStackAction implements Function1 {

    // 0: push, 1: replace the top screen, otherwise: pop back to the screen
    public final int kind;
    public final Parcelable screen;

    public ScreenStackAction(ScreenDestination screenDestination, int kind) {
        this.kind = kind;
        this.screen = screenDestination;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be the current screen list. A non-List argument fails the cast.
        switch (this.kind) {
            case 0:
                return ScreenStack.pushed(this.screen, (List) obj);
            case 1:
                return ScreenStack.replacedTop(this.screen, (List) obj);
            default:
                return ScreenStack.poppedTo(this.screen, (List) obj);
        }
    }
}
