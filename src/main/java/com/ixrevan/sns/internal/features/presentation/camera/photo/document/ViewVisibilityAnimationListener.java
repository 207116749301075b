/*
 * Animation listener that shows the fragment's progress view when an animation starts. When the
 * animation ends it hides the view and then runs an optional callback.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class ViewVisibilityAnimationListener implements Animation.AnimationListener {
    public final CaptureFragment fragment;
    public final Function0 onEnd;

    public ViewVisibilityAnimationListener(CaptureFragment captureFragment, Function0 function0) {
        this.fragment = captureFragment;
        this.onEnd = function0;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The progress view comes from the fragment's delegated property in slot 22 and may be
        // null, in which case the visibility change is skipped.
        View view = (View) this.fragment.progressView.getValue(this.fragment, CaptureFragment.delegatedProperties[22]);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = (View) this.fragment.progressView.getValue(this.fragment, CaptureFragment.delegatedProperties[22]);
        if (view != null) {
            // The view takes no layout space. The optional callback runs only
            // after the view is hidden.
            view.setVisibility(View.GONE);
        }
        // A null callback is skipped. The callback runs whether or not the progress view existed.
        Function0 function0 = this.onEnd;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
