/*
 * Exposes one SavedStateHandle entry as a Kotlin delegated property. getValue and setValue ignore
 * the owner and property and go straight to the stored key. When the entry is absent or null,
 * reads return the default and can write it back.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import androidx.lifecycle.SavedStateHandle;

import kotlin.reflect.KProperty;

public final class SavedStateProperty<T> {
    public final SavedStateHandle handle;
    public final String key;
    public final T defaultValue;
    public final boolean persistDefault;

    public SavedStateProperty(SavedStateHandle savedStateHandle, String key, T defaultValue, boolean persistDefault) {
        this.handle = savedStateHandle;
        this.key = key;
        this.defaultValue = defaultValue;
        this.persistDefault = persistDefault;
    }

    public final T read() {
        T value = this.handle.get(this.key);
        // A stored null counts the same as a missing key, so setting null makes later reads return
        // the default.
        if (value == null) {
            value = this.defaultValue;
            // Optionally store the default so later reads see it in the handle
            if (this.persistDefault) {
                this.handle.set(this.key, value);
            }
        }
        return value;
    }

    public final T getValue(Object thisRef, KProperty<?> property) {
        return read();
    }

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        // Writes straight to the handle. With persistDefault false, nothing is stored under the
        // key until this is called.
        this.handle.set(this.key, value);
    }
}
