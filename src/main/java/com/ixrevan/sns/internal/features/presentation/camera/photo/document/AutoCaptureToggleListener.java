/*
 * Handles a change on the auto-capture segmented toggle. It first switches the interactor's
 * auto-capture mode, then sends a Changed analytics event for the toggle control with the
 * fragment's screen, document set type and parameters.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.core.widget.SNSSegmentedToggleView;
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.analytics.ControlAction;
import com.ixrevan.sns.internal.core.analytics.EventBuilder;
import com.ixrevan.sns.internal.core.analytics.Screen;

import java.util.LinkedHashMap;

import kotlin.collections.MapsKt;

public final class AutoCaptureToggleListener implements SNSSegmentedToggleView.OnItemSelected {
    public final CaptureFragment fragment;

    public AutoCaptureToggleListener(CaptureFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public final void onSelected(int i) {
        ((CaptureInteractor) this.fragment.interactor.getValue()).setAutoCapture(i == 0);
        // The mode change above always happens first: segment 0 enables auto-capture and every
        // other index disables it.
        AnalyticsDelegate analyticsDelegate = this.fragment.getAnalyticsDelegate();
        Screen screen = this.fragment.getScreen();
        Control control = Control.AutocaptureSegmentedControl;
        LinkedHashMap analyticsParams = this.fragment.analyticsParams();
        String idDocSetType = this.fragment.getIdDocSetType();
        // The delegate is dereferenced here, so a null delegate fails with NullPointerException
        // before any event is built.
        analyticsDelegate.getClass();
        // Screen.Other sends no event, but the mode change has already been applied.
        if (screen == Screen.Other) {
            return;
        }
        EventBuilder eventBuilder = new EventBuilder().setScreen(screen, idDocSetType, null);
        eventBuilder.eventParts.add(control);
        eventBuilder.eventParts.add(ControlAction.Changed);
        // Screen parameters are merged with the fragment's parameters. On a duplicate key the
        // fragment's value wins, because Kotlin's map plus keeps the right-hand entry.
        eventBuilder.params = MapsKt.toMap(MapsKt.plus(AnalyticsDelegate.screenParams(screen, idDocSetType), analyticsParams));
        eventBuilder.send(false);
    }
}
