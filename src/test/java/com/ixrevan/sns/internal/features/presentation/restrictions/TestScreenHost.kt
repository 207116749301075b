package com.ixrevan.sns.internal.features.presentation.restrictions

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.presentation.base.ScreenHost
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.common.RestrictionMessages
import com.ixrevan.sns.internal.features.data.model.common.remote.response.UnsupportedMobileDocumentsRestriction
import com.ixrevan.sns.internal.features.domain.navigation.model.RestrictedAccessStep
import com.ixrevan.sns.internal.features.presentation.main.MainFlow
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** A host of the SDK's screens, as the SDK's activity is: it records what the screens end. */
class TestScreenHost : FragmentActivity(), ScreenHost, MainFlow {
    override lateinit var serviceLocator: ServiceContainer
    val finished = mutableListOf<FinishReason>()
    var flowFinished = false
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        setTheme(R.style.Theme_SNSCore)
        super.onCreate(savedInstanceState)
    }
    override fun navigateTo(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).commitNow()
    }
    override fun onScreenFinished(fragment: Fragment, reason: FinishReason, result: SNSFinishResult?) { finished += reason }
    override fun showProgress(show: Boolean) {}
    override fun finishFlow() { flowFinished = true }

    /** Runs the main looper until [done], for up to 10 s (the screens load over the network). */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assert(done()) { "timed out" }
    }

    companion object {
        fun start(server: StubServer, token: String): TestScreenHost =
            Robolectric.buildActivity(TestScreenHost::class.java).setup().get().also {
                it.serviceLocator = ServiceContainer(server.url, token)
            }
    }
}
