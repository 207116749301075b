/*
 * Hosts the reusable-ID steps. The view model gets a fresh SumsubIdState that it shares with its
 * repository. A SumsubIdView is bound to the footer between onViewCreated and onDestroyView. Each
 * state's screen goes to the view's matching binder, and the user's events go back through
 * viewModel.onEvent. Camera-permission answers are routed to the view. OpenLinkAction events open
 * an outside app, and every other event goes to the base class.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.databinding.SumsubIdFooterBinding
import com.ixrevan.sns.internal.core.analytics.AnalyticsTracker
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SessionCookieFetcher
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdState
import com.ixrevan.sns.internal.features.presentation.sumsubid.ui.SumsubIdView
import com.ixrevan.sns.internal.log.Logger2

/**
 * The reusable-ID steps (reusableKyc2fa, reusableKycAgreement): SumsubIdView renders the
 * screens of [SumsubIdViewModel] into the footer layout's content area. The profile's web page may
 * ask for the camera; the fragment asks the user and answers the page.
 */
internal class SumsubIdFragment : BaseFragment<SumsubIdFooterBinding, SumsubIdViewState, SumsubIdViewModel>() {

    override val viewModel: SumsubIdViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The same SumsubIdState instance goes to the repository and to the view model, so
                // both work on one state.
                val login = SumsubIdState()
                with(serviceLocator) {
                    // A missing ARG_AGREEMENT argument reads as false, which gives the
                    // reusableKyc2fa variant.
                    SumsubIdViewModel(
                        SumsubIdRepositoryImpl(SessionCookieFetcher(sumsubIdApi.value), login), login, apiClient.baseUrl,
                        requireArguments().getBoolean(ARG_AGREEMENT),
                        commonRepository.value, dynamicRepository.value,
                    )
                }
            }
        }
    }

    /**
     * The reusable-ID steps are not tied to a document set.
     */
    override val idDocSetType: String? get() = null

    /**
     * Held only while the view exists, because it wraps the footer binding.
     */
    private var sumsubIdView: SumsubIdView? = null

    /**
     * Registered as a field so it exists before the fragment starts. An answer that arrives while
     * the view is gone is dropped by the safe call.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) sumsubIdView?.grantPermission() else sumsubIdView?.denyPermission()
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SumsubIdFooterBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if no binding exists at this point.
        val footer = checkNotNull(viewBinding)
        // The view's event callback casts each event to SumsubIdEvent, and anything else throws.
        // The last callback launches the camera permission request, whose answer comes back
        // through cameraPermission.
        sumsubIdView = SumsubIdView(
            footer,
            { AnalyticsTracker(screen, idDocSetType, emptyMap()) },
            { viewModel.onEvent(it as SumsubIdEvent) },
            // the page withdrew its camera request: the pending answer is dropped by the view
            {},
            { cameraPermission.launch(Manifest.permission.CAMERA) },
        )
        // Close(true) ends the SDK from the toolbar's X.
        footer.toolbar.setOnCloseButtonClickListener { finish(FinishReason.Close(true)) }
        footer.toolbar.optionButtonDrawable =
            DebugFlags.iconHandler.onResolveIcon(requireContext(), SNSIconHandler.SNSCommonIcons.ICON_LAUNCH.imageName)
        // The launch icon sends OpenProfile to the view model.
        footer.toolbar.setOnOptionButtonClickListener { viewModel.onEvent(SumsubIdEvent.OpenProfile) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view so it does not outlive the binding it renders into.
        sumsubIdView = null
    }

    override fun handleSuccessState(state: SumsubIdViewState, savedInstanceState: Bundle?) {
        // States that arrive while no view is bound are skipped.
        val view = sumsubIdView ?: return
        // The when is exhaustive over the sealed screen types. ExtraMapper is the profile's web
        // page.
        when (val screen = state.screen) {
            is SumsubIdFieldState -> view.getFieldBinding(screen)
            is SumsubIdListState -> view.getListBinding(screen)
            is SumsubIdCheckState -> view.getCheckBinding(screen)
            is SumsubIdConfirmState -> view.getConfirmBinding(screen)
            is ExtraMapper -> view.getWebBinding(screen)
        }
    }

    override fun handleEvent(event: ViewAction) {
        // Only link actions are handled here; everything else goes to the base class.
        if (event is OpenLinkAction) try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
        } catch (e: ActivityNotFoundException) {
            // With no app able to view the URL, the link is logged and nothing else happens.
            Logger2.d(logTag, "No app to open link: ${event.url}")
        }
        else super.handleEvent(event)
    }

    companion object {
        /**
         * Read by the view model factory; false when absent.
         */
        private const val ARG_AGREEMENT = "agreement"

        /** The screen of a reusableKyc2fa step, or of a reusableKycAgreement step ([agreement]). */
        fun newInstance(agreement: Boolean = false): BaseFragment<*, *, *> =
            SumsubIdFragment().apply { arguments = bundleOf(ARG_AGREEMENT to agreement) }
    }
}
