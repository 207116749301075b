/*
 * Wraps a kind, an owner and an item as a Kotlin Function1, so a single class can serve as a
 * callback. Invoking it passes the captured values, together with the argument, to the handler
 * chosen by kind.
 */
package callbacks;

import com.ixrevan.sns.core.presentation.form.viewadapter.TextFieldAdapter;
import com.ixrevan.sns.internal.core.presentation.form.model.DocumentField;

import kotlin.jvm.functions.Function1;

/** A callback with two captured values (merged lambda class): kind 4 a text row's text, to TextFieldAdapter. */
public final class IndexedLambda implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object item;

    public IndexedLambda(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke(Object value) {
        // Only kind 4 is handled. The owner must be a TextFieldAdapter, the item a DocumentField,
        // and the value a String or null, or a cast throws ClassCastException.
        if (this.kind == 4) {
            return TextFieldAdapter.onTextFieldChanged((TextFieldAdapter) this.owner, (DocumentField) this.item, (String) value);
        }
        throw new IllegalStateException("Unknown kind " + this.kind);
    }
}
