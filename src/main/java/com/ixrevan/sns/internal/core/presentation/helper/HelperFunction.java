/*
 * Adapts seven string-lookup helpers to one Kotlin Function1 bound to a StringResources, so a
 * single class serves wherever such a one-argument lambda is needed. Each invoke forwards its
 * argument to the helper the mode picks and returns that helper's result.
 */
package com.ixrevan.sns.internal.core.presentation.helper;

import com.ixrevan.sns.internal.core.presentation.helper.camera.CameraResourceHelper;
import com.ixrevan.sns.internal.features.data.model.common.TiltType;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.PhotoStepStateHelper;

import kotlin.jvm.functions.Function1;

public final class HelperFunction implements Function1 {

    /**
     * Values 0 to 5 pick a specific helper; any other value, negative included, falls to the
     * step-hint lookup.
     */
    public final int mode;

    public final StringResources stringResources;

    public HelperFunction(StringResources stringResources, int mode) {
        this.mode = mode;
        this.stringResources = stringResources;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Arguments are cast unchecked, so a wrong type for the mode throws
                // ClassCastException.
                return ResourceHelper.resolveString(this.stringResources, (String) obj);
            case 1:
                return CameraResourceHelper.tiltLabel(this.stringResources, (TiltType) obj);
            case 2:
                return CameraResourceHelper.tiltHint(this.stringResources, (TiltType) obj);
            case 3:
                return PhotoStepStateHelper.stepTitle(this.stringResources, (String) obj);
            case 4:
                return PhotoStepStateHelper.stepAction(this.stringResources, (String) obj);
            case 5:
                return PhotoStepStateHelper.stepDescription(this.stringResources, (String) obj);
            default:
                return PhotoStepStateHelper.stepHint(this.stringResources, (String) obj);
        }
    }
}
