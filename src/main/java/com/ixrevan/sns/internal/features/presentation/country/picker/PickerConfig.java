/*
 * Value holder for whether the picker shows checkboxes; equality and hash depend only on that
 * flag.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

public final class PickerConfig {
    public final boolean showCheckboxes;

    public PickerConfig(boolean showCheckboxes) {
        this.showCheckboxes = showCheckboxes;
    }

    /**
     * Identity returns true at once. Another PickerConfig with the same flag is equal, while null
     * and other types are not.
     */
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof PickerConfig) && this.showCheckboxes == ((PickerConfig) other).showCheckboxes;
        }
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.showCheckboxes);
    }

    public String toString() {
        return "Config(showCheckboxes=" + this.showCheckboxes + ")";
    }
}
