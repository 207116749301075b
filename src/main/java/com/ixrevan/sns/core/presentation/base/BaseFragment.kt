package com.ixrevan.sns.core.presentation.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate
import com.ixrevan.sns.internal.core.analytics.NavigationAction
import com.ixrevan.sns.internal.core.analytics.NavigationEvent
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.AppListener
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceLocator
import com.ixrevan.sns.internal.features.data.model.common.SNSError
import com.ixrevan.sns.internal.features.data.model.common.SNSNetworkError
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResult
import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.launch

/** What a [BaseFragment] needs from the activity hosting the SDK's screens (SNSAppActivity). */
interface ScreenHost {
    /** The SDK's services. */
    val serviceLocator: ServiceLocator

    /** Shows [fragment] over the current screen, under [tag]. */
    fun navigateTo(fragment: Fragment, tag: String?)

    /** [fragment] finished for [reason], with [result] for whoever started it. */
    fun onScreenFinished(fragment: Fragment, reason: FinishReason, result: SNSFinishResult?)

    /** Shows or hides the SDK's progress indicator. */
    fun showProgress(show: Boolean)
}

/**
 * The fragment of every screen: it shows its view ([provideViewBinding] or [layoutId]), renders
 * the states of its [viewModel] ([handleSuccessState]), takes its one-shot events
 * ([handleEvent]), progress, errors and finish, and turns Back into [finish].
 *
 * A screen opened with [forResult] hands its outcome to its opener with [setResult]; the opener
 * reads it with `setFragmentResultListener(requestKey)`: the data bundle, with the result code under
 * [RESULT_CODE_KEY].
 */
abstract class BaseFragment<VB : ViewBinding, VS : ViewState, VM : BaseViewModel<*>> : Fragment() {

    internal abstract val viewModel: VM

    /** The document set type the screen reports under. */
    abstract val idDocSetType: String?

    /** The screen analytics reports; [Screen.Other] reports nothing. */
    open val screen: Screen get() = Screen.Other

    open val logTag: String get() = javaClass.simpleName

    /** The layout to show when [provideViewBinding] gives none. */
    open val layoutId: Int? get() = null

    /** Analytics params of the screen's opening and of its clicks. */
    open val openPayload: Map<String, Any?>? get() = null

    /** Analytics params of the screen's closing. */
    open val closePayload: Map<String, Any?>? get() = null

    /** Where the screen shows the "powered by" line, if it has one. */
    open val poweredByText: TextView? get() = null

    var viewBinding: VB? = null
        private set

    private val host: ScreenHost? get() = activity as? ScreenHost

    internal val serviceLocator: ServiceLocator
        get() = checkNotNull(host) { "$logTag must be hosted by a ScreenHost activity" }.serviceLocator

    internal val appListener: AppListener? get() = activity as? AppListener

    val analyticsDelegate: AnalyticsDelegate by lazy {
        AnalyticsDelegate({ screen }, { idDocSetType }, { openPayload })
    }

    open fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB? = null

    /** Renders [state]; [savedInstanceState] is the one the view was created with. */
    open fun handleSuccessState(state: VS, savedInstanceState: Bundle?) {}

    /** Takes a one-shot event of the view model; errors and finish are handled here. */
    open fun handleEvent(event: ViewAction) {
        when (event) {
            is ShowErrorEvent -> showError(event.error)
            // a screen inside another one hands its view model's finish to its parent too (finish)
            is FinishEvent -> (parentFragment as? BaseFragment<*, *, *>)?.finish(event.reason) ?: close(event.reason, event.result)
            else -> Logger2.d(logTag, "Event not handled: $event")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = provideViewBinding(inflater, container)
        return viewBinding?.root ?: layoutId?.let { inflater.inflate(it, container, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) trackNavigation(NavigationAction.Opened, openPayload)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { finish(FinishReason.Back) }
        viewModel.attach()
        viewLifecycleOwner.lifecycleScope.launch {
            poweredByText?.let { it.text = getStrings().getString("sns_general_poweredBy") }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.viewState.collect { state ->
                        @Suppress("UNCHECKED_CAST")
                        if (state !is InitialViewState) handleSuccessState(state as VS, savedInstanceState)
                    }
                }
                launch { viewModel.events.collect { handleEvent(it) } }
                launch { viewModel.progress.collect { host?.showProgress(it) } }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Finishes the screen for [reason] unless it refuses ([onFinishCalled]). A screen inside
     * another one (a child fragment) hands the finish on to its parent.
     */
    fun finish(reason: FinishReason) {
        if (!onFinishCalled(reason)) return
        val parent = parentFragment as? BaseFragment<*, *, *>
        if (parent != null) parent.finish(reason) else close(reason, null)
    }

    /** Whether the screen may finish for [reason]; asks the view model. */
    open fun onFinishCalled(reason: FinishReason): Boolean =
        viewModel.onFinishCalled(reason).also { if (it) onFinishAllowed() }

    /** The screen is about to finish. */
    open fun onFinishAllowed() {
        trackNavigation(NavigationAction.Closed, closePayload)
    }

    /** Shows [fragment] over this screen. */
    fun navigateTo(fragment: Fragment, tag: String?) {
        host?.navigateTo(fragment, tag)
            ?: parentFragmentManager.beginTransaction()
                .replace(id, fragment, tag)
                .addToBackStack(tag)
                .commit()
    }

    /** Marks this screen as opened for a result, delivered under [requestKey] ([setResult]). */
    fun forResult(requestKey: String): BaseFragment<VB, VS, VM> = apply {
        arguments = (arguments ?: Bundle()).apply { putString(ARG_REQUEST_KEY, requestKey) }
    }

    fun isForResult(): Boolean = arguments?.getString(ARG_REQUEST_KEY) != null

    /** Hands [resultCode] and [data] to the opener, when the screen was opened [forResult]. */
    fun setResult(resultCode: Int = Activity.RESULT_OK, data: Bundle? = null) {
        val requestKey = arguments?.getString(ARG_REQUEST_KEY) ?: return
        parentFragmentManager.setFragmentResult(requestKey, Bundle(data ?: Bundle()).apply { putInt(RESULT_CODE_KEY, resultCode) })
    }

    internal suspend fun getStrings(): StringResources = viewModel.getStrings()

    private fun close(reason: FinishReason, result: SNSFinishResult?) {
        Logger2.d(logTag, "Finish: $reason")
        val screenHost = host
        when {
            screenHost != null -> screenHost.onScreenFinished(this, reason, result)
            parentFragmentManager.backStackEntryCount > 0 -> parentFragmentManager.popBackStack()
            else -> parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    private fun showError(error: SNSError) {
        viewLifecycleOwner.lifecycleScope.launch {
            val strings = getStrings()
            val title = if (error is SNSNetworkError) "sns_oops_network_title" else "sns_oops_fatal_title"
            SNSAlertDialogBuilder(requireContext())
                .setMessage(strings.getString(title) ?: error.message)
                .setPositiveButton(strings.getString("sns_alert_action_try_again") ?: getString(android.R.string.ok)) { _, _ ->
                    viewModel.onHandleError(error)
                }
                .setNegativeButton(strings.getString("sns_alert_action_cancel") ?: getString(android.R.string.cancel)) { _, _ ->
                    viewModel.onErrorCancelled(error)
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun trackNavigation(action: NavigationAction, payload: Map<String, Any?>?) {
        if (screen == Screen.Other) return
        NavigationEvent().screen(screen, idDocSetType, null).apply {
            actions.add(action)
            this.payload = payload.orEmpty()
        }.send(false)
    }

    companion object {
        /** The key of the result code in a result bundle ([setResult]). */
        const val RESULT_CODE_KEY = "fragment_result_key"
        private const val ARG_REQUEST_KEY = "sns_arg_request_key"
    }
}

/** Hands [resultCode] and [data] to the opener ([BaseFragment.setResult]), then finishes the screen. */
fun BaseFragment<*, *, *>.finishWithResult(resultCode: Int = Activity.RESULT_OK, data: Bundle? = null) {
    setResult(resultCode, data)
    finish(FinishReason.Completed())
}

// Other names the screens use for BaseFragment.
typealias BaseFragmentKt<VS, VM> = BaseFragment<*, VS, VM>
typealias ViewModelFragment = BaseFragment<*, *, *>
