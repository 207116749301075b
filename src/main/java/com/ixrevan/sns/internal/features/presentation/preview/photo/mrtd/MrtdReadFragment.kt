/*
 * Fragment that reads a document's chip, built on BaseFragment with MrtdBaseScreen states and an
 * MrtdReadViewModel. The MrtdDocument is read lazily from the arguments. The view model comes from
 * ViewModelLazy, with the fragment itself as store owner and MrtdViewModelFactory as factory. In
 * init, helpers for NFC state, the exit dialog and the layout are attached; each gets lambdas, so
 * the view model and document are read only when a helper calls them. The document also decides
 * the animation, the open payload and the id doc set type.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.databinding.SnsFragmentMrtdReadBinding
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.presentation.nfc.NfcStateHolder
import com.ixrevan.sns.internal.features.data.model.common.BasicMrtdDocument
import com.ixrevan.sns.internal.features.data.model.common.KinegramMrtdDocument
import com.ixrevan.sns.internal.features.data.model.common.MRTDInstructionType
import com.ixrevan.sns.internal.features.data.model.common.MrtdDocument
import com.ixrevan.sns.nfc.R as NfcR
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdViewModelFactory as MrtdReadViewModelFactory

internal class MrtdReadFragment :
    BaseFragment<SnsFragmentMrtdReadBinding, MrtdBaseScreen, MrtdReadViewModel>() {

    override val logTag: String = "SNSMRTDReadFragment"

    /**
     * Null when there are no arguments or no parcelable under "ARGS_MRTD_DOCUMENT"; the later uses
     * with !! throw in that case.
     */
    private val document by lazy {
        arguments?.getParcelableCompat("ARGS_MRTD_DOCUMENT", MrtdDocument::class.java, null)
    }

    override val viewModel: MrtdReadViewModel by run {
        // One owner lazy is shared by the store and extras providers, so both resolve the same
        // fragment, and only once.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentOwnerProvider(this)))
        ViewModelLazy(
            MrtdReadViewModel::class,
            ViewModelStoreProvider(ownerLazy),
            { MrtdReadViewModelFactory(this, serviceLocator, arguments) },
            CreationExtrasProvider(ownerLazy)
        )
    }

    init {
        // StartReading is sent to the view model when the NFC helper invokes this callback.
        NfcStateHolder(this, { viewModel.nfcController }, { viewModel.intent(StartReading) })
        MrtdExitDialog(this) { viewModel.mrtdExitFlow }
        MrtdLayoutHandler(this, { viewModel.screenState }, {
            // Animation depends on the document's instruction type
            val animation = when (document!!.instructionType) {
                    MRTDInstructionType.ID_CARD -> R.raw.sns_animation_nfc_id_card
                    MRTDInstructionType.PASSPORT -> NfcR.raw.sns_animation_nfc_passport_1
                    else -> NfcR.raw.sns_animation_nfc_passport_2
                }
            // The tips sheet takes the animation with the id document type (its text differs per type).
            MrtdScreenState(
                MrtdConfig(animation, document!!.idDocType),
                MrtdInstructionConfig(animation),
                MrtdScreenConfig(document!!.instructionTitle, document!!.instructionText),
            )
        })
    }

    /**
     * Any document other than BasicMrtdDocument or KinegramMrtdDocument, including a null one,
     * throws NoWhenBranchMatchedException.
     */
    override val openPayload
        get() = mapOf(
            "reader" to when (document) {
                is BasicMrtdDocument -> "basic"
                is KinegramMrtdDocument -> "kinegram"
                else -> throw NoWhenBranchMatchedException()
            }
        )

    override val idDocSetType: String
        get() = document!!.idDoc.type.value

    override fun provideViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = SnsFragmentMrtdReadBinding.inflate(inflater, container, false)
}
