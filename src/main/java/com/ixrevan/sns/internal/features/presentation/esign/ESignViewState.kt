package com.ixrevan.sns.internal.features.presentation.esign

import android.net.Uri
import android.os.Parcelable
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.features.data.model.common.DataField
import com.ixrevan.sns.internal.features.data.model.common.SNSError
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * The e-sign screen: the [step] shown, the [error] its sheet shows, progress, the continue button
 * ([buttonText], hidden when null) and the screen analytics reports. [action] is what the fragment
 * does for it: the form, the OTP input or the error sheet.
 */
internal data class ESignViewState(
    val step: ESignStep,
    val error: ESignErrorInfo?,
    val isLoading: Boolean,
    val buttonText: String?,
    val isButtonEnabled: Boolean,
    val screenAnalytics: Analytics? = null,
) : ViewState() {
    val action: ESignAction = when {
        error != null -> ShowErrorAction(error)
        step is ESignOtpStep -> ShowOtpAction("esign", null, null)
        step == ESignLoadingStep -> ShowLoadingAction
        isLoading -> ShowProcessingAction
        else -> ShowSubmitAction
    }

    /** The fragment's name of [isButtonEnabled]. */
    val buttonEnabled: Boolean get() = isButtonEnabled
}

internal sealed interface ESignStep
internal object ESignLoadingStep : ESignStep
internal data class ESignProvidedDataStep(val fields: List<DataField>) : ESignStep
internal object ESignAgreementStep : ESignStep
/** The documents to sign; [download] is the document being fetched to be opened. */
internal data class ESignDocumentsStep(val download: ESignDownload?) : ESignStep
internal data class ESignOtpStep(val resendInSeconds: Int) : ESignStep

internal data class ESignDownload(val index: Int, val isOpenRequested: Boolean)

/** What the fragment shows; only an active one keeps the bottom sheet open. */
internal sealed class ESignAction(val isActive: Boolean = false)
internal object ShowLoadingAction : ESignAction()
internal object ShowProcessingAction : ESignAction()
internal object ShowSubmitAction : ESignAction()
internal data class ShowErrorAction(val info: ESignErrorInfo?) : ESignAction(true)
/** The OTP input for [identifier], with the contact [details] it was sent to and a [text] above it. */
internal data class ShowOtpAction(val identifier: String, val details: OtpDetails?, val text: String?) : ESignAction()
internal data class OtpDetails(val name: String, val value: String)

/** The error sheet's content; [error] goes back to the view model on retry or dismiss. */
internal data class ESignErrorInfo(
    val title: String?,
    val subtitle: String?,
    val showProgress: Boolean,
    val buttonText: String?,
    val error: SNSError,
)

/** Error payloads: what a retry repeats. */
@Parcelize internal object ESignInitError : Parcelable
@Parcelize internal object ESignRequestOtpError : Parcelable
@Parcelize internal data class ESignConfirmOtpError(val code: String) : Parcelable

/** Opens the downloaded [file] under the document's [name]. */
internal class OpenFileEvent(val file: File, val name: String) : ViewAction {
    val url: String get() = Uri.fromFile(file).toString()
}

/** The fragment's name for [OpenFileEvent]. */
internal typealias DocumentPreviewAction = OpenFileEvent
