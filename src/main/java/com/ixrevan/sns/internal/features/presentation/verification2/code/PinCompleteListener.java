/*
 * Handles a filled-in PIN field: it looks up the host's latest step, and only for a CodeRequested
 * step with a non-blank verification id does it show progress and start verifying the code on the
 * IO dispatcher. The keyboard is hidden whether or not a request starts.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;


import com.ixrevan.sns.core.widget.pincode.SNSPinView;
import com.ixrevan.sns.databinding.OtpInputBinding;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested;
import com.ixrevan.sns.internal.features.presentation.verification2.host.IdentifiedParcelable;


import kotlinx.coroutines.Dispatchers;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PinCompleteListener implements SNSPinView.OnTextCompleteListener {

    public final OtpInputFragment fragment;
    public final OtpInputBinding binding;

    public PinCompleteListener(OtpInputFragment fragment, OtpInputBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final boolean onTextComplete(String text) {
        final OtpInputViewModel viewModel = fragment.getViewModel$idensic_mobile_sdk_aar_defaultRelease();
        // Verification runs only when the host step is CodeRequested and StringsKt.isBlank does not reject its
        // verification id. Otherwise no request is sent.
        String identifiedId = null;
        // Reads the latest value held by the host's step callback store. A null value is not
        // CodeRequested, so no request is sent.
        IdentifiedParcelable step = (IdentifiedParcelable) viewModel.host.getStepCallback().latestAttemptStore.getValue();
        if (step instanceof CodeRequested) {
            CodeRequested request = (CodeRequested) step;
            identifiedId = StringsKt.isBlank(request.verificationId) ? null : request.verificationId;
        }
        if (identifiedId != null) {
            // Progress is turned on here, before the coroutine starts, so the user sees it before
            // any network work.
            viewModel.showProgress(true);
            // The coroutine runs in the view model's scope, so it is cancelled when the view model
            // is cleared. It receives the verification id and the full entered text.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VerifyCodeCoroutine(viewModel, null, viewModel, identifiedId, text));
        }

        ConfigurationUtils.hideKeyboard(binding.pinView);
        // Returns true in every case, including when no request was sent.
        return true;
    }
}
