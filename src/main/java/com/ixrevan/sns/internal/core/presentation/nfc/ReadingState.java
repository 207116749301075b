/*
 * Read state for a chip read under way, carrying the progress saved in NfcReadStateHolder;
 * equality and hash use only progress, so ReadingState(40) equals any other ReadingState(40) and a
 * state flow will not re-emit it.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import p.D_2;

public final class ReadingState implements NfcReadState {

    public final int progress;

    public ReadingState(int progress) {
        this.progress = progress;
    }

    @Override
    public final String toString() {
        return D_2.h(this.progress, "StateReading(progress=", ")");
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.progress);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadingState)) {
            return false;
        }
        ReadingState readingState = (ReadingState) obj;
        return this.progress == readingState.progress;
    }
}
