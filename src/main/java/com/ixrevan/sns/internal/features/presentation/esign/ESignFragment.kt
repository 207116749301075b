/*
 * Hosts the e-sign screen and renders each ESignViewState from ESignViewModel. A state swaps the
 * view between a FieldFragment in the content area and an OtpInputFragment in the parent's child
 * container, or shows an error bottom sheet. The OTP fragment's result comes back through the
 * "esign_otp" listener registered in onCreate and is passed to the view model as a code check or a
 * resend. Screen analytics are tracked whenever the state's screenAnalytics differs from
 * lastAnalytics. The continue button, the sheet's button, sheet visibility and back presses are
 * all forwarded to the view model.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ShowErrorEvent
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.form.FieldFragment
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.core.widget.SNSProgressBarView
import com.ixrevan.sns.core.widget.SNSWarningView
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.FinishAction
import com.ixrevan.sns.internal.core.common.ViewIdProperty
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.common.hideKeyboard
import com.ixrevan.sns.internal.core.common.openDocumentPreview
import com.ixrevan.sns.internal.core.common.setTextOrHide
import com.ixrevan.sns.internal.core.presentation.form.FormFragmentInterface
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.screen.OtpInfo
import com.ixrevan.sns.internal.core.presentation.screen.OtpParams
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.otp.OtpInputFragment
import com.ixrevan.sns.internal.log.SNSLogger

internal class ESignFragment: BaseFragment<ViewBinding, ESignViewState, ESignViewModel>(), FormFragmentInterface {

    /**
     * Created lazily by ESignViewModelFactory from the fragment's arguments; renderState later
     * reads the ARG_DOCUMENT entry back from viewModel.arguments.
     */
    override val viewModel: ESignViewModel by viewModels {
        ESignViewModelFactory(this, serviceLocator, arguments)
    }

    /**
     * Views are resolved by id and may be null, so every use below goes through a null-safe call.
     */
    private val bottomSheet: SNSCommonBottomSheetView? by ViewIdProperty(R.id.sns_esign_bottom_sheet)
    private val button: Button? by ViewIdProperty(R.id.sns_button)
    private val content: ViewGroup? by ViewIdProperty(R.id.sns_content)

    /**
     * Inflated sheet layout, kept between errors so it is inflated once per opening;
     * hideBottomSheet clears it so the next error inflates it again.
     */
    private var container: ViewGroup? = null

    /**
     * Screen analytics last seen; compared with data-class equality, so the same screen with a
     * different payload counts as a change and is tracked again.
     */
    private var lastAnalytics: Analytics? = null

    override fun getFormViewModel(): FormViewModel {
        return viewModel
    }

    override val idDocSetType: String
        get() = viewModel.idDocSetType

    override fun handleEvent(event: ViewAction) {
        SNSLogger.debug.logger.d("SNSESignFragment", "handleEvent: $event", null)
        when (event) {
            is DocumentPreviewAction -> {
                appListener?.openDocumentPreview(event.url, 0, viewModel.idDocSetType, Screen.ESignDocumentPreviewScreen, mapOf("docName" to event.name))
                // Closing the sheet also drops its state callback and the inflated container.
                hideBottomSheet()
            }
            // The code request's and the code check's errors show in the screen's sheet.
            is ShowErrorEvent -> if (event.error.payload == ESignRequestOtpError || event.error.payload is ESignConfirmOtpError) {
                viewModel.showErrorSheet(event.error)
            } else {
                // Errors from anything other than the code request or code check get the base
                // fragment's default handling.
                super.handleEvent(event)
            }
            else -> super.handleEvent(event)
        }
    }

    override fun handleSuccessState(state: ESignViewState, bundle: Bundle?) {
        renderState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the parent manager because the OTP fragment is added there with
        // forResult("esign_otp"); the listener is bound to this fragment's lifecycle.
        parentFragmentManager.setFragmentResultListener(
            "esign_otp",
            this
        ) { _, bundle -> handleOtpInputResult(bundle) }
    }

    override fun onFinishCalled(action: FinishAction): Boolean {
        SNSLogger.debug.logger.d("SNSESignFragment", "onFinishCalled: $action", null)
        // For Back, a true result from onBackPress means the view model handled it, so finishing
        // is refused; any other action is allowed, and onFinishAllowed runs only when finishing is
        // allowed.
        return when (action) {
            FinishAction.Back -> {
                !viewModel.onBackPress()
            }
            else -> true
        }.also { if (it) onFinishAllowed() }
    }

    /**
     * State callback of the sheet; on hide the view model is told of the dismissal and the sheet
     * view is also set to GONE.
     */
    private fun onBottomSheetVisibilityChanged(visible: Boolean) {
        when {
            visible -> viewModel.onBottomSheetShown()
            else -> {
                viewModel.onBottomSheetDismissed()
                bottomSheet?.visibility = View.GONE
            }
        }
    }

    private fun trackScreenChange(state: ESignViewState) {
        // A null screen logs no close. The caller still stores null in lastAnalytics, so the next
        // non-null screen is tracked without a close entry.
        val newScreen = state.screenAnalytics ?: return
        // The previous screen is logged as closed only when there is one; the new screen is
        // always tracked.
        val oldScreen = lastAnalytics
        if (oldScreen != null) SNSLogger.i("SNSESignFragment", "Screen closed ${oldScreen.screen} ${oldScreen.payload}")
        SNSLogger.debug.logger.d("SNSESignFragment", "Screen changed ${newScreen.screen} ${newScreen.payload}", null)
        analyticsDelegate.track(newScreen.screen, viewModel.idDocSetType, newScreen.payload)
    }

    private fun onBottomSheetDismissClick(view: View)  {
        viewModel.onBottomSheetDismissClick()
    }

    private fun onContinueClick(view: View)  {
        // Hides the keyboard and records the continue control under the current screen before
        // handing off to the view model.
        view.hideKeyboard()
        analyticsDelegate.trackControl(viewModel.currentScreen, viewModel.idDocSetType, Control.ContinueButton, mapOf())
        viewModel.onPrimaryButtonClick()
    }

    override val layoutId: Int?
        get() = R.layout.sns_fragment_esign

    override val openPayload: Map<String, Any>
        get() = mapOf()

    override val closePayload: Map<String, Any>
        get() = mapOf()

    /**
     * Follows the view model's current screen, so the reported screen can change during the flow.
     */
    override val screen: Screen
        get() = viewModel.currentScreen

    private fun hideBottomSheet() {
        SNSLogger.debug.logger.d("SNSESignFragment", "hideBottomSheet", null)
        bottomSheet?.run {
            // The callback is removed before hide(), so this hide is not passed to
            // onBottomSheetVisibilityChanged and not reported to the view model as a dismissal.
            setStateCallback(null)
            hide()
            visibility = View.GONE
        }
        container = null
    }

    private fun renderState(state: ESignViewState) {
        // Looks up the fragment in the parent's sns_child_content container; a missing view or
        // container makes the lookup id 0.
        val fragment = parentFragmentManager.findFragmentById(view?.findViewById<ViewGroup>(R.id.sns_child_content)?.id ?: 0)
        // Skips the state log while the OTP fragment is already showing and the state is still
        // ShowOtpAction.
        if (!(fragment is OtpInputFragment && state.action is ShowOtpAction)) {
            SNSLogger.debug.logger.d("SNSESignFragment", "$state", null)
        }

        (appListener as SNSAppActivity?)?.loadingState?.value?.setVisible(state.action is ShowProcessingAction || state.isLoading)

        if (state.screenAnalytics != lastAnalytics) {
            trackScreenChange(state)
            lastAnalytics = state.screenAnalytics
        }

        // Any inactive action closes the sheet before the new action is handled; an active
        // ShowErrorAction can reopen it below.
        if (!state.action.isActive) {
            hideBottomSheet()
        }

        when (state.action) {
            is ShowSubmitAction,
            is ShowErrorAction,
            is ShowLoadingAction -> {
                // Submit, error and loading states first remove whatever the parent holds in the
                // child container, such as the OTP input.
                parentFragmentManager.findFragmentById(view?.findViewById<ViewGroup>(R.id.sns_child_content)?.id ?: 0)?.let {
                    parentFragmentManager.beginTransaction().remove(it).commit()
                }
                val childFragment = childFragmentManager.findFragmentById(content?.id ?: 0)
                // The FieldFragment is added only once (at once, so a next state finds it); later states reuse it.
                if (childFragment as? FieldFragment == null) {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.add(content?.id ?: 0, FieldFragment.newInstance("SNSESignFragment", viewModel.idDocSetType), null)
                    transaction.commitNow()
                }
                // Only an error action fills and shows the sheet; submit and loading keep just the
                // form.
                if (state.action is ShowErrorAction) {
                    showErrorBottomSheet(state.action)
                }
            }
            is ShowOtpAction -> {
                val otpFragment = parentFragmentManager.findFragmentById(view?.findViewById<ViewGroup>(R.id.sns_child_content)?.id ?: 0)
                // A new OTP fragment is added only when none is showing, so repeated ShowOtpAction
                // states do not stack fragments.
                if (otpFragment !is OtpInputFragment || !otpFragment.isVisible) {
                    val document = viewModel.arguments?.getParcelableCompat("ARG_DOCUMENT", Document::class.java, null)
                    // Without an ARG_DOCUMENT argument nothing is added, and the OTP state has no
                    // visible effect.
                    if (document != null) {
                        parentFragmentManager.findFragmentById(view?.findViewById<ViewGroup>(R.id.sns_child_content)?.id ?: 0)?.let {
                            parentFragmentManager.beginTransaction().remove(it).commit()
                        }
                        // Details, when present, become an OtpInfo of their name and value.
                        val otpParams = OtpParams(
                            state.action.identifier,
                            state.action.details?.let { OtpInfo(it.name, it.value) },
                            state.action.text,
                            null
                        )
                        val newFragment = OtpInputFragment().apply {
                            arguments = Bundle().apply {
                                putString("arg_strings_key", "esign")
                                putString("arg_client_tag", "ESIGN")
                                putParcelable("arg_doc", document)
                                putParcelable("arg_otp_params", otpParams)
                            }
                        }.forResult("esign_otp")
                        val transaction = parentFragmentManager.beginTransaction()
                        transaction.add(view?.findViewById<ViewGroup>(R.id.sns_child_content)?.id ?: 0, newFragment, "SNSOtpInputFragment")
                        // On the back stack, so a back press pops the OTP fragment; committing
                        // with state loss allowed lets the add go through even after state was
                        // saved.
                        transaction.addToBackStack("SNSOtpInputFragment")
                        transaction.commitAllowingStateLoss()
                    }
                }
            }
            else -> {

            }
        }

        // A null text hides the button. The listener is cleared first and set again only when
        // there is text, so a hidden button keeps no handler from an earlier state.
        button?.setTextOrHide(state.buttonText)
        button?.setOnClickListener(null)
        button?.isEnabled = state.buttonEnabled
        if (state.buttonText != null) {
            button?.setOnClickListener(::onContinueClick)
        }
    }

    // 10: a code was entered, 11: a new code was requested
    private fun handleOtpInputResult(bundle: Bundle) {
        SNSLogger.debug.logger.d("SNSESignFragment", "handleOtpInputResult: $bundle", null)
        // Any other result code is ignored.
        when (bundle.getInt("fragment_result_key")) {
            11 -> viewModel.onResendCode()
            10 -> {
                // A missing code is passed on as an empty string.
                val code = bundle.getString("result_key_code", "")
                viewModel.onCheckCode(code)
            }
        }
    }

    private fun showErrorBottomSheet(state: ShowErrorAction) {
        val info = state.info
        // A state with no info closes the sheet instead of showing one.
        if (info == null) {
            hideBottomSheet()
            return
        }
        bottomSheet?.visibility = View.VISIBLE
        // Reuses the layout while the sheet stays open; only the first error after a hide inflates
        // it.
        if (container == null) {
            container = bottomSheet?.inflate(R.layout.sns_esign_bottom_sheet) as ViewGroup?
        }
        // Set again on every show because hideBottomSheet removes it.
        bottomSheet?.setStateCallback(::onBottomSheetVisibilityChanged)

        val sheetButtonView = container?.findViewById<Button>(R.id.sns_button)
        val titleView = container?.findViewById<TextView>(R.id.sns_title)
        val progressView = container?.findViewById<SNSProgressBarView>(R.id.sns_esign_bottom_progress_bar)
        val warningView = container?.findViewById<SNSWarningView>(R.id.sns_warning)

        titleView?.setTextOrHide(info.title)

        progressView?.visibility = if (info.showProgress) View.VISIBLE else View.GONE
        warningView?.let {
            // A null or empty subtitle hides the warning view.
            it.visibility = when (info.subtitle.isNullOrEmpty()) {
                true -> View.GONE
                else -> View.VISIBLE
            }
            it.subtitle = info.subtitle
            // The icon is resolved through DebugFlags.iconHandler using the common warning icon's
            // name.
            it.iconStart = DebugFlags.iconHandler.onResolveIcon(requireContext(), SNSIconHandler.SNSCommonIcons.WARNING.imageName)
        }

        sheetButtonView?.run {
            setTextOrHide(info.buttonText)
            // The sheet's button passes the dismissal to the view model instead of hiding the
            // sheet itself.
            setOnClickListener(::onBottomSheetDismissClick)
        }

        // Shown last, after every view in the sheet has been filled.
        bottomSheet?.show()
    }
}
