/*
 * Connects a WebView's browser-side events to the SumsubIdView presenter. A request to open a new
 * window becomes an event: the link extra from the last hit test goes through the mapper.
 * Permission requests that include video capture are stored in the presenter as a weak reference,
 * and onBack is invoked. Any other request is denied at once. A cancelled request invokes onCancel
 * and then clears the stored reference.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import android.os.Message;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrevan.sns.internal.features.presentation.sumsubid.ExtraMapper;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdLogger;

import java.lang.ref.WeakReference;
import kotlin.collections.ArraysKt;


public final class SumsubIdChromeClient extends WebChromeClient {
    public final SumsubIdView presenter;
    public final ExtraMapper resultMapper;

    public SumsubIdChromeClient(SumsubIdView sumsubIdView, ExtraMapper extraMapper) {
        this.presenter = sumsubIdView;
        this.resultMapper = extraMapper;
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean z10, boolean z11, Message message) {
        WebView.HitTestResult hitTestResult;
        String extra;
        if (webView != null && (hitTestResult = webView.getHitTestResult()) != null && (extra = hitTestResult.getExtra()) != null) {
            this.presenter.eventHandler.invoke(this.resultMapper.map.invoke(extra));
        }
        // Returning false tells the WebView that no new window was created.
        return false;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        String[] resources = permissionRequest.getResources();
        SumsubIdLogger.log("Got permission request from web view: " + String.valueOf(resources != null ? ArraysKt.toList(resources) : null));
        // Only the presence of video capture is checked, so a request for video plus audio still
        // goes to the presenter.
        if (!ArraysKt.contains(permissionRequest.getResources(), "android.webkit.resource.VIDEO_CAPTURE")) {
            permissionRequest.deny();
        } else {
            // The weak reference lets the presenter hold the request without keeping it alive.
            this.presenter.permissionRequestRef = new WeakReference<>(permissionRequest);
            this.presenter.onBack.invoke();
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        String[] resources = permissionRequest.getResources();
        SumsubIdLogger.log("Permission request was canceled: " + String.valueOf(resources != null ? ArraysKt.toList(resources) : null));
        // onCancel runs before the reference is cleared, so the cancelled request is still stored
        // while it runs.
        this.presenter.onCancel.invoke();
        this.presenter.permissionRequestRef = null;
    }
}
