package com.ixrevan.sns.internal.features.presentation.main

import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.MrtdDocument

/** Options of a document step's screen; DocumentPresenterFactory sets [allowRetries]. */
data class StepOptions(val allowRetries: Boolean = false)

/**
 * Opens the screen of one document step ([document]): the router looks its screen up by the
 * presenter's class (StepScreens). [view] is the screen it opened, cleared before the presenter is
 * kept across instructions.
 */
abstract class DocumentPresenter(val document: Document) {
    var view: Fragment? = null
    var stepOptions: StepOptions? = StepOptions()

    val idDocSetType: String get() = document.type.value

    override fun toString(): String = "${javaClass.simpleName}(${document.type.value})"
}

class ApplicantDataPresenter(document: Document) : DocumentPresenter(document)
class EmailVerificationPresenter(document: Document) : DocumentPresenter(document)
class PhoneVerificationPresenter(document: Document) : DocumentPresenter(document)
class QuestionnairePresenter(document: Document, val idDocSetTypeOfStep: String?) : DocumentPresenter(document)
class CustomFlowPresenter(document: Document) : DocumentPresenter(document)
class DefaultDocumentPresenter(document: Document) : DocumentPresenter(document)
class VideoIdentPresenter(document: Document) : DocumentPresenter(document)
class IdentityPresenter(document: Document) : DocumentPresenter(document)
class ProofOfResidencePresenter(document: Document) : DocumentPresenter(document)
class HacksDetectionPresenter(document: Document) : DocumentPresenter(document)
class SelfiePresenter(document: Document) : DocumentPresenter(document)
class EKycPresenter(document: Document) : DocumentPresenter(document)
class ESignPresenter(document: Document) : DocumentPresenter(document)
class PaymentMethodsPresenter(document: Document) : DocumentPresenter(document)
class MrtdPresenter(document: Document, val mrtd: MrtdDocument) : DocumentPresenter(document)
