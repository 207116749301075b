/*
 * Keeps the NFC chip-read state for one MRTD document in a SavedStateHandle: attempt count, error
 * flags, progress and reading step. The constructor derives the reader name and session id from
 * the document type and seeds each saved key with its default. The public state flow combines the
 * step and progress keys through ReadingStateLambda, so writes made with handle.set, by this class
 * or by NfcReadPresenter, reach it. readJob holds the one running read, which reset,
 * startListening and a new tag cancel.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import kotlin.reflect.KProperty;
import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.presentation.android.ReflectionFactory;
import com.ixrevan.sns.internal.core.presentation.common.StateHolder;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;
import com.ixrevan.sns.internal.features.data.model.common.BasicMrtdDocument;
import com.ixrevan.sns.internal.features.data.model.common.KinegramMrtdDocument;
import com.ixrevan.sns.internal.features.data.model.common.MrtdDocumentType;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdRepository;


import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

public final class NfcReadStateHolder implements StateHolder {

    public final CoroutineScope scope;

    public final MrtdRepository repository;

    public final Function1 onResult;

    public final String readerType;

    public final String sessionId;
    /**
     * Starts as null and is filled only after something collects it, since it is shared lazily.
     */
    public final StateFlow state;

    public final SavedStateProperty attemptState;

    public final SavedStateProperty hasFailedAttemptsState;

    public final SavedStateProperty lastErrorAccessRejectedState;

    public final SavedStateProperty progressState;

    public final SavedStateProperty readingStepState;
    /**
     * The currently running read coroutine, or null; cancelled and cleared before any new read or
     * reset.
     */
    public Job readJob;

    /**
     * Property descriptors for the five saved-state-backed values, in the same order as the
     * SavedStateProperty fields.
     */
    public static final KProperty[] PROPERTIES = {ReflectionFactory.createProperty(NfcReadStateHolder.class, "attempt", "getAttempt()I", 0), ReflectionFactory.createProperty(NfcReadStateHolder.class, "hasFailedAttempts", "getHasFailedAttempts()Z", 0), ReflectionFactory.createProperty(NfcReadStateHolder.class, "isLastErrorAccessRejected", "isLastErrorAccessRejected()Z", 0), ReflectionFactory.createProperty(NfcReadStateHolder.class, "progress", "getProgress()I", 0), ReflectionFactory.createProperty(NfcReadStateHolder.class, "readingStep", "getReadingStep()Lcom/ixrevan/sns/internal/core/presentation/nfc/NfcReadController$ReadingStep;", 0)};

    public NfcReadStateHolder(CoroutineScope scope, SavedStateHandle savedStateHandle, MrtdDocumentType document, MrtdRepository repository, Function1<? super Throwable, kotlin.Unit> onResult) {
        String reader;
        String documentSessionId;
        this.scope = scope;
        this.repository = repository;
        this.onResult = onResult;
        // Any document type other than the two handled throws NoWhenBranchMatchedException, so a
        // new MrtdDocumentType subtype must be added here.
        if (document instanceof BasicMrtdDocument) {
            reader = "basic";
        } else {
            if (!(document instanceof KinegramMrtdDocument)) {
                throw new NoWhenBranchMatchedException();
            }
            reader = "kinegram";
        }
        this.readerType = reader;
        // Only Kinegram documents carry a session id; for basic ones it stays null and is left out
        // of analytics payloads.
        KinegramMrtdDocument kinegramMrtdDocument = document instanceof KinegramMrtdDocument ? (KinegramMrtdDocument) document : null;
        if (kinegramMrtdDocument != null) {
            documentSessionId = kinegramMrtdDocument.sessionId;
        } else {
            documentSessionId = null;
        }
        this.sessionId = documentSessionId;
        // The attempt count defaults to the document's attempts() value rather than zero.
        this.attemptState = new SavedStateProperty(savedStateHandle, "STATE_ATTEMPT", Integer.valueOf(document.attempts()), false);
        Boolean bool = Boolean.FALSE;
        this.hasFailedAttemptsState = new SavedStateProperty(savedStateHandle, "STATE_HAS_FAILED_ATTEMPTS", bool, false);
        this.lastErrorAccessRejectedState = new SavedStateProperty(savedStateHandle, "STATE_IS_LAST_ERROR_ACCESS_REJECTED", bool, false);
        this.progressState = new SavedStateProperty(savedStateHandle, "STATE_PROGRESS", 0, false);
        // Example: a document reporting 1 attempt opens in LISTENING, which maps to NfcListening
        // and turns reader mode on; with 0 it opens in IDLE.
        this.readingStepState = new SavedStateProperty(savedStateHandle, "STATE_NFC_READING_STEP", document.attempts() > 0 ? ReadingStep.LISTENING : ReadingStep.IDLE, false);
        // getStateFlow keys must match the property keys above, or writes through those properties
        // would not reach this flow; the current saved values serve as the initial ones.
        this.state = FlowKt.stateIn(FlowKt.combine(savedStateHandle.getStateFlow("STATE_NFC_READING_STEP", (ReadingStep) this.readingStepState.read()), savedStateHandle.getStateFlow("STATE_PROGRESS", ((Number) this.progressState.read()).intValue()), new ReadingStateLambda(null)), scope, SharingStarted.Companion.getLazily(), null);
    }

    public final int getAttempt() {
        SavedStateProperty savedStateProperty = this.attemptState;
        KProperty[] properties = PROPERTIES;
        return ((Number) savedStateProperty.read()).intValue();
    }

    /** The reader's name as the analytics events give it ("basic" or "kinegram"). */
    public final String getReaderName() {
        return this.readerType;
    }

    public final ReadingStep getReadingStep() {
        return (ReadingStep) this.readingStepState.read();
    }

    /**
     * Writes straight to the saved handle under the property's key, so the state flow sees the
     * change.
     */
    public final void setReadingStep(ReadingStep step) {
        this.readingStepState.handle.set(this.readingStepState.key, step);
    }

    public final boolean isLastErrorAccessRejected() {
        return (Boolean) this.lastErrorAccessRejectedState.read();
    }

    /**
     * Cancels any read and returns to IDLE with zero progress; the attempt count and error flags
     * are kept.
     */
    public final void reset() {
        Job job = this.readJob;
        if (job != null) {
            job.cancel(null);
        }
        this.readJob = null;
        SavedStateProperty progress = this.progressState;
        Integer progressValue = 0;
        progress.handle.set(progress.key, progressValue);
        SavedStateProperty readingStep = this.readingStepState;
        readingStep.handle.set(readingStep.key, ReadingStep.IDLE);
    }

    /**
     * Same as reset but leaves the step at LISTENING, which keeps NfcReadPresenter's reader mode
     * on.
     */
    public final void startListening() {
        Job job = this.readJob;
        if (job != null) {
            job.cancel(null);
        }
        this.readJob = null;
        SavedStateProperty progress = this.progressState;
        Integer progressValue = 0;
        progress.handle.set(progress.key, progressValue);
        SavedStateProperty readingStep = this.readingStepState;
        readingStep.handle.set(readingStep.key, ReadingStep.LISTENING);
    }

    @Override
    public final StateFlow getState() {
        return this.state;
    }
}
