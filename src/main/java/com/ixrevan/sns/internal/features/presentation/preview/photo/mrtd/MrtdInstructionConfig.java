/*
 * Holds the raw resource id of an instruction animation as a value, so two configs are equal
 * exactly when their ids match.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public final class MrtdInstructionConfig {
    /**
     * The only state; toString, equals and hashCode all derive from it.
     */
    public final int instructionRes;

    public MrtdInstructionConfig(int instructionRes) {
        this.instructionRes = instructionRes;
    }

    @Override
    public final String toString() {
        return "Config(instructionRes=" + this.instructionRes + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MrtdInstructionConfig)) {
            return false;
        }
        return this.instructionRes == ((MrtdInstructionConfig) other).instructionRes;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.instructionRes);
    }
}
