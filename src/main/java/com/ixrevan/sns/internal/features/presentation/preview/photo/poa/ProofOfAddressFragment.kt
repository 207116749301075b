/*
 * Hosts the proof-of-address photo preview screen. It reads a Document from the fragment arguments
 * on first use and hands it to PoaViewModelFactory, together with the fragment, its service
 * locator and its arguments, to build the view model.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.preview.photo.PhotoPreviewFragment

internal class ProofOfAddressFragment : PhotoPreviewFragment<ProofOfAddressViewModel>() {

    override val screen: Screen = Screen.ProofOfAddressFormScreen

    /**
     * This lazy is not synchronized, so it should be read from one thread only. Both idDocSetType
     * and the factory force it with !!, so a missing ARGS_DOCUMENT argument throws a
     * NullPointerException on first access.
     */
    private val document = lazy(LazyThreadSafetyMode.NONE) { arguments?.getParcelableCompat("ARGS_DOCUMENT", Document::class.java, null) }

    override fun onClose() {
        finish()
    }

    override val idDocSetType: String get() = document.value!!.type.value

    override val viewModel: ProofOfAddressViewModel by viewModels { createViewModelFactory(this) }

    companion object {

        @JvmStatic
        fun createViewModelFactory(fragment: ProofOfAddressFragment): ViewModelProvider.Factory {
            return PoaViewModelFactory(
                fragment.document.value!!,
                fragment,
                fragment.serviceLocator,
                fragment.arguments
            )
        }
    }
}
