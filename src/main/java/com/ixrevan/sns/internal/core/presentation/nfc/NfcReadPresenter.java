/*
 * Turns Android NFC reader mode on and off for the MRTD read screen and starts a chip read when an
 * IsoDep tag arrives. Listening needs two flags, shouldListen from the observed read state and
 * nfcEnabled from onNfcEnabledChanged; updateListening combines them and hands the resulting
 * adapter, or null, to setActiveAdapter. onStart subscribes to the state holder and reapplies the
 * flags, and onStop drops reader mode while keeping them. A discovered tag updates the shared
 * NfcReadStateHolder's saved state and launches its read job.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import kotlin.Unit;
import kotlin.Pair;


import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;


import com.ixrevan.sns.internal.core.analytics.PrimaryAction;
import com.ixrevan.sns.internal.core.analytics.PrimaryActionEvent;
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState;
import com.ixrevan.sns.internal.core.presentation.common.BasePresenter;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdReadFragment;

import kotlinx.coroutines.Job;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NfcReadPresenter extends BasePresenter {

    public final String tag;

    public final NfcDialog nfcDialog;

    /**
     * Created on first use from the factory, so the state holder is not built until onStart or a
     * tag needs it.
     */
    public final Lazy stateHolder;

    public final int readerFlags;

    /**
     * Android reads the "presence" key as the reader-mode presence-check delay in milliseconds.
     */
    public final Bundle readerExtras;

    public final NfcAdapter.ReaderCallback readerCallback;
    /**
     * Starts false, so nothing listens until onNfcEnabledChanged reports true.
     */
    public boolean nfcEnabled;

    public boolean shouldListen;

    public NfcAdapter activeAdapter;

    public NfcReadPresenter(MrtdReadFragment fragment, Function0 stateHolderFactory, Function0 onDialogAction) {
        super(fragment, null);
        this.tag = "NfcRead";
        this.nfcDialog = new NfcDialog(this, new NfcCallbackFunction(this, 0), onDialogAction);
        this.stateHolder = LazyKt.lazy(stateHolderFactory);
        // NFC-A and NFC-B reader flags
        this.readerFlags = 3;
        Bundle bundle = new Bundle();
        bundle.putInt("presence", 250);
        this.readerExtras = bundle;
        this.readerCallback = discoveredTag -> onTagDiscovered(this, discoveredTag);
    }

    /**
     * Repeated values are ignored, so the state flow can emit many equivalent states without
     * re-enabling reader mode or reshowing the dialog.
     */
    public final void setShouldListen(boolean z) {
        if (this.shouldListen == z) {
            return;
        }
        log("NFC should listen: " + z);
        this.shouldListen = z;
        updateListening();
    }

    public final void updateListening() {
        NfcAdapter nfcAdapter;
        // Example: shouldListen true with nfcEnabled false shows the dialog and clears the
        // adapter; both true fetches the default adapter, which is null on a device without NFC.
        if (this.shouldListen && this.nfcEnabled) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this.fragment.requireContext());
        } else {
            if (this.shouldListen && !this.nfcEnabled) {
                this.nfcDialog.showDialog();
            }
            nfcAdapter = null;
        }
        setActiveAdapter(nfcAdapter);
    }

    public static final Unit onStateChanged(NfcReadPresenter presenter, NfcReadState nfcReadState) {
        // Both NfcListening and ReadingState keep reader mode on, so a tag arriving mid-read can
        // restart the read; every other state turns listening off.
        presenter.setShouldListen(nfcReadState instanceof NfcListening || (nfcReadState instanceof ReadingState));
        return Unit.INSTANCE;
    }

    public static final Unit onNfcEnabledChanged(NfcReadPresenter presenter, boolean z) {
        presenter.nfcEnabled = z;
        presenter.updateListening();
        return Unit.INSTANCE;
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final void onStart() {
        // Callback action 1 forwards each emitted state to onStateChanged; updateListening then
        // reapplies the flags kept across onStop.
        observeState((NfcReadStateHolder) this.stateHolder.getValue(), new NfcCallbackFunction(this, 1));
        updateListening();
    }

    @Override
    public final void onStop() {
        setActiveAdapter(null);
    }

    public static final void onTagDiscovered(NfcReadPresenter presenter, Tag tag) {
        presenter.log("Got NFC tag");
        // Tags without IsoDep in their tech list are logged and ignored.
        if (tag != null) {
            String[] techList = tag.getTechList();
            if (techList != null && ArraysKt.contains(techList, "android.nfc.tech.IsoDep")) {
                IsoDep isoDep = IsoDep.get(tag);
                presenter.log("Got IsoDep tag");
                NfcReadStateHolder holder = (NfcReadStateHolder) presenter.stateHolder.getValue();
                // Any earlier read is cancelled first so only one read job runs at a time.
                Job job = holder.readJob;
                if (job != null) {
                    job.cancel(null);
                }
                holder.readJob = null;
                // Example: a saved attempt of 2 becomes 3, and the analytics payload below reports
                // attempt 3.
                int attempt = holder.getAttempt() + 1;
                SavedStateProperty attemptState = holder.attemptState;
                Integer attemptValue = attempt;
                attemptState.handle.set(attemptState.key, attemptValue);
                PrimaryActionEvent event = new PrimaryActionEvent().withAction(PrimaryAction.NfcScan);
                event.states.add(PrimaryActionState.Started);
                Integer currentAttempt = holder.getAttempt();
                Pair attemptPair = new Pair("attempt", currentAttempt);
                String readerType = holder.readerType;
                Pair readerPair = new Pair("reader", readerType);
                String sessionId = holder.sessionId;
                // filterNotNull drops the sessionId pair when there is none, so basic readers send
                // only attempt and reader.
                event.payload = MapsKt.toMap((Iterable) ArraysKt.filterNotNull(new Pair[]{attemptPair, readerPair, sessionId != null ? new Pair("sessionId", sessionId) : null}));
                event.send(false);
                SavedStateProperty progressState = holder.progressState;
                // Progress is zeroed and the step set to READING before launching, so observers
                // see ReadingState(0) and listening stays on during the read.
                Integer progressValue = 0;
                progressState.handle.set(progressState.key, progressValue);
                SavedStateProperty readingStepState = holder.readingStepState;
                readingStepState.handle.set(readingStepState.key, ReadingStep.READING);
                holder.readJob = BuildersKt.launch(holder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReadTagLambda(holder, isoDep, null));
            }
        }
    }

    public final void setActiveAdapter(NfcAdapter nfcAdapter) {
        // Same reference means no change, so repeated null calls from onStop and updateListening
        // do nothing.
        if (this.activeAdapter == nfcAdapter) {
            return;
        }
        NfcAdapter previousAdapter = this.activeAdapter;
        // The old adapter is released before the new one is enabled, and failures on either side
        // are only logged.
        if (previousAdapter != null) {
            try {
                previousAdapter.disableReaderMode(this.fragment.requireActivity());
                log("Stopped NFC listening.");
            } catch (Exception e10) {
                logError("Failed to stop NFC listening.", e10);
            }
        }
        if (nfcAdapter != null) {
            try {
                nfcAdapter.enableReaderMode(this.fragment.requireActivity(), this.readerCallback, this.readerFlags, this.readerExtras);
                log("Started NFC listening.");
            } catch (Exception e11) {
                logError("Failed to start NFC listening.", e11);
            }
        }
        // Recorded even if enabling threw, so a later call with the same adapter returns early
        // without retrying.
        this.activeAdapter = nfcAdapter;
    }
}
