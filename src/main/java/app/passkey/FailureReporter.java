/*
 * Turns a finished result into a list and hands it to callback.k, with kind choosing the element
 * type. Each invocation asks I9.ResultBox.exceptionOrNull for a throwable. When there is one, a
 * three-element error list is built; otherwise the unwrapped value goes over as a one-element
 * list. Kinds 0 and 1 report a PasskeyRuntimeError with its own code, message and details. Any
 * other throwable, and every throwable under other kinds, is described by class name, text and a
 * cause-plus-stack string. Each branch calls callback.k once and returns Unit.INSTANCE.
 */
package app.passkey;

import android.util.Log;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class FailureReporter implements Function1 {

    /**
     * Shared by all kinds and fixed at construction.
     */
    public final Q.A_2 callback;
    /**
     * Selects the branch in invoke: 0 casts success values to PasskeyAuthResponseData, 1 to
     * CreatePasskeyResponseData, and any other number, negative ones included, to e9.d_2.
     */
    public final int kind;

    public FailureReporter(Q.A_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        List response;

        switch (this.kind) {
            case 0: {
                Throwable t = I9.ResultBox.exceptionOrNull(obj);

                if (t != null) {
                    // An error that carries its own code keeps it, so the receiver gets code,
                    // message and details rather than a class name.
                    if (t instanceof PasskeyRuntimeError) {
                        PasskeyRuntimeError e = (PasskeyRuntimeError) t;
                        Object[] values = new Object[3];

                        values[0] = e.getErrorCode();
                        values[1] = e.getMessage();
                        values[2] = e.getDetails();
                        response = CollectionsKt.listOf(values);
                    } else {
                        // Generic description: an IllegalStateException with message boom and no
                        // cause yields IllegalStateException, java.lang.IllegalStateException:
                        // boom, and a string starting Cause: null, Stacktrace: followed by the
                        // trace text.
                        String[] errorDetails = new String[3];

                        errorDetails[0] = t.getClass().getSimpleName();
                        errorDetails[1] = t.toString();
                        Throwable cause = t.getCause();
                        // The cause is appended through its string form, which StringBuilder
                        // writes as null when there is none.
                        String stackTrace = Log.getStackTraceString(t);
                        StringBuilder sb = new StringBuilder("Cause: ");

                        sb.append(cause);
                        sb.append(", Stacktrace: ");
                        sb.append(stackTrace);
                        errorDetails[2] = sb.toString();
                        response = CollectionsKt.listOf(errorDetails);
                    }
                    this.callback.k(response);
                } else {
                    Object value = I9.ResultBox.valueOf(obj);
                    // A Failure marker here would break the cast below, so it becomes null and the
                    // receiver gets a list holding one null.
                    if (value instanceof kotlin.Result.Failure) {
                        value = null;
                    }
                    this.callback.k(CollectionsKt.listOf(
                        (PasskeyAuthResponseData) value));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable t = I9.ResultBox.exceptionOrNull(obj);

                if (t != null) {
                    if (t instanceof PasskeyRuntimeError) {
                        PasskeyRuntimeError e = (PasskeyRuntimeError) t;
                        Object[] values = new Object[3];

                        values[0] = e.getErrorCode();
                        values[1] = e.getMessage();
                        values[2] = e.getDetails();
                        response = CollectionsKt.listOf(values);
                    } else {
                        String[] errorDetails = new String[3];

                        errorDetails[0] = t.getClass().getSimpleName();
                        errorDetails[1] = t.toString();
                        Throwable cause = t.getCause();
                        String stackTrace = Log.getStackTraceString(t);
                        StringBuilder sb = new StringBuilder("Cause: ");

                        sb.append(cause);
                        sb.append(", Stacktrace: ");
                        sb.append(stackTrace);
                        errorDetails[2] = sb.toString();
                        response = CollectionsKt.listOf(errorDetails);
                    }
                    this.callback.k(response);
                } else {
                    Object value = I9.ResultBox.valueOf(obj);
                    if (value instanceof kotlin.Result.Failure) {
                        value = null;
                    }
                    this.callback.k(CollectionsKt.listOf(
                        (CreatePasskeyResponseData) value));
                }
                return Unit.INSTANCE;
            }
            // Unlike kinds 0 and 1, this branch has no PasskeyRuntimeError case, so every
            // throwable gets the generic three-string description.
            default: {
                Throwable t = I9.ResultBox.exceptionOrNull(obj);

                if (t != null) {
                    String[] errorDetails = new String[3];

                    errorDetails[0] = t.getClass().getSimpleName();
                    errorDetails[1] = t.toString();
                    Throwable cause = t.getCause();
                    String stackTrace = Log.getStackTraceString(t);
                    StringBuilder sb = new StringBuilder("Cause: ");

                    sb.append(cause);
                    sb.append(", Stacktrace: ");
                    sb.append(stackTrace);
                    errorDetails[2] = sb.toString();
                    List errors = CollectionsKt.listOf(errorDetails);
                    this.callback.k(errors);
                } else {
                    Object value = I9.ResultBox.valueOf(obj);
                    if (value instanceof kotlin.Result.Failure) {
                        value = null;
                    }
                    this.callback.k(CollectionsKt.listOf(
                        (e9.d_2) value));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
