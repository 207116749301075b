package com.ixrevan.sns.internal.features.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.ScreenHost
import com.ixrevan.sns.internal.core.common.AppListener
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.NetworkManager
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.core.domain.ServiceLocator
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.domain.navigation.model.ServerNavigationState
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationCompletedStep
import com.ixrevan.sns.internal.features.presentation.exitsurvey.ExitSurveyFragment
import com.ixrevan.sns.internal.features.presentation.main.navigation.ErrorOccurred
import com.ixrevan.sns.internal.features.presentation.main.navigation.NavigateEvent
import com.ixrevan.sns.internal.features.presentation.main.navigation.NavigationEvent
import com.ixrevan.sns.internal.features.presentation.main.navigation.NavigationViewModel
import com.ixrevan.sns.internal.features.presentation.main.navigation.ServerNavigationRouter
import com.ixrevan.sns.internal.features.presentation.main.navigation.ShowStep
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResult
import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.launch

/** The main flow, as a step that ends its own part of it sees it (a passed restriction). */
interface MainFlow {
    /** The step's part is over: the flow goes on from the server's state. */
    fun finishFlow()
}

/** The SDK's progress indicator. */
class LoadingState(private val view: View) {
    fun setVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/**
 * The SDK's activity, started by the host with a server URL and an access token ([intent]): it
 * builds the ServiceContainer, walks the server's steps through [NavigationViewModel], shows each
 * step's screen (StepScreens) and, at the end or on an error, hands the result back to the host.
 */
class SNSAppActivity : AppCompatActivity(), ScreenHost, AppListener, MainFlow {
    override val serviceLocator: ServiceLocator by lazy { provideLazyValue(this) }
    val loadingState = lazy { LoadingState(checkNotNull(findViewById(R.id.sns_progress))) }
    private val navigation: NavigationViewModel by viewModels { NavigationViewModel.Factory(serviceLocator) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_main)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { navigation.events.collect(::onEvent) }
        }
        lifecycleScope.launch {
            // the live socket stays open while the SDK is shown: its messages mark it live, the state and data calls
            // wait for it (withLiveIfPossible), and a connect after a wait that timed out refreshes the data and state
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                serviceLocator.webSocketRepository.value.socketDataFlow.collect { Logger2.d(LT, "live: $it") }
            }
        }
        if (savedInstanceState == null) navigation.start()
    }

    private fun onEvent(event: NavigationEvent) {
        Logger2.d(LT, "event: $event")
        when (event) {
            is NavigateEvent -> show(event.event, navigation.state!!)
            is ShowStep -> show(null, event.state)
            is ErrorOccurred -> endFlow(SNSCompletionResult.AbnormalTermination(event.cause))
            else -> Unit
        }
    }

    private fun show(presenter: DocumentPresenter?, state: ServerNavigationState) {
        val fragment = StepScreens.screenFor(presenter, state)
        when {
            fragment != null -> {
                presenter?.view = fragment
                Logger2.i(LT, "step reached: ${presenter ?: state.step.stepType} -> ${fragment.javaClass.simpleName}")
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                supportFragmentManager.beginTransaction().replace(R.id.sns_container, fragment, STEP_TAG).commit()
            }
            // the level is done; a status screen, when an area registers one, shows it first
            state.step.stepType == VerificationCompletedStep -> endFlow()
            else -> endFlow(SNSCompletionResult.AbnormalTermination(SNSGeneralException("No screen for step ${presenter ?: state.step.stepType}")))
        }
    }

    override fun navigateTo(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction().replace(R.id.sns_container, fragment, tag).addToBackStack(tag).commit()
    }

    override fun onScreenFinished(fragment: Fragment, reason: FinishReason, result: SNSFinishResult?) {
        Logger2.d(LT, "finished: ${fragment.javaClass.simpleName} $reason")
        when {
            fragment is ExitSurveyFragment -> endFlow()
            fragment.tag != STEP_TAG && supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            reason is FinishReason.Completed -> navigation.next()
            reason == FinishReason.Back && navigation.state?.navigation?.canGoBack == true -> navigation.back()
            reason is FinishReason.Complete -> endFlow(reason.result ?: SNSCompletionResult.SuccessTermination)
            // closed by the flow, not the user (a passed restriction's screen): the flow goes on (finishFlow)
            reason == FinishReason.Close(false) -> Unit
            else -> cancelFlow()
        }
    }

    /** The user cancelled the flow: the exit survey asks why first, when the level's config enables it (has options). */
    private fun cancelFlow() = lifecycleScope.launch {
        if (serviceLocator.exitSurveyUseCase.value.load().isNullOrEmpty()) endFlow() else navigateTo(ExitSurveyFragment(), "sns_exit_survey")
    }

    override fun showProgress(show: Boolean) = loadingState.value.setVisible(show)

    /** Starts over from the server's state; after a level change it goes back, after a passed restriction next. */
    fun reinit(reason: ServerNavigationRouter.ReinitReason?) = navigation.reinit(reason)

    /** Opens the document step of [type] (another document offered instead of the current one). */
    fun openDocument(type: StepTypeValue) = navigation.open(type)

    /** Opens the document step of [document]. */
    fun openDocument(document: DocumentType) = openDocument(document.documentType.type)

    /** A restriction was passed: the flow re-inits from the server's state and goes on to the next step. */
    override fun finishFlow() = reinit(ServerNavigationRouter.ReinitReason.RestrictionPassed)

    /** Ends the SDK's flow and hands [result] to the host app. */
    private fun endFlow(result: SNSCompletionResult = SNSCompletionResult.SuccessTermination) {
        if (isFinishing) return
        Logger2.i(LT, "flow finished: $result")
        val data = Intent().putExtra(EXTRA_RESULT, result.javaClass.simpleName)
        if (result is SNSCompletionResult.AbnormalTermination) data.putExtra(EXTRA_ERROR, result.exception?.message)
        setResult(if (result is SNSCompletionResult.AbnormalTermination) RESULT_FIRST_USER else RESULT_OK, data)
        finish()
    }

    companion object {
        const val EXTRA_URL = "sns_url"
        const val EXTRA_TOKEN = "sns_token"
        /** The result's kind handed to the host: SuccessTermination or AbnormalTermination. */
        const val EXTRA_RESULT = "sns_result"
        /** The error's message of an AbnormalTermination. */
        const val EXTRA_ERROR = "sns_error"
        private const val LT = "SNSAppActivity"
        private const val STEP_TAG = "sns_step"

        /** The intent that starts the SDK against the server at [url] (ending with "/") with [token]. */
        @JvmStatic
        fun intent(context: Context, url: String, token: String): Intent =
            Intent(context, SNSAppActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TOKEN, token)

        /** The session's ServiceContainer, built from the URL and token the host started [activity] with. */
        @JvmStatic
        fun provideLazyValue(activity: SNSAppActivity): ServiceLocator = with(activity.intent) {
            ServiceLocator(checkNotNull(getStringExtra(EXTRA_URL)), checkNotNull(getStringExtra(EXTRA_TOKEN)))
        }

        @JvmStatic
        fun onNetworkTypeChanged(activity: SNSAppActivity, type: NetworkManager.NetworkType) {
            Logger2.i(LT, "network of ${activity.javaClass.simpleName}: $type")
        }
    }
}
