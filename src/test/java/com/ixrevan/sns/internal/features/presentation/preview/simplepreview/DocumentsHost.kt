/*
 * Shows one SDK screen at a time in android.R.id.content and keeps each finish reason in finished.
 * navigateTo swaps screens synchronously. onScreenFinished pops back to the screen before, if
 * there is one. serviceLocator is lateinit and must be set before any screen reads it.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.ScreenHost
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceLocator
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResult

/** Hosts the SDK's screens as its activity does. */
class DocumentsHost : FragmentActivity(), ScreenHost {
    override lateinit var serviceLocator: ServiceLocator
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that views inflated later resolve the SDK theme's
        // attributes.
        setTheme(R.style.Theme_SNSCore)
        super.onCreate(savedInstanceState)
    }
    val finished = mutableListOf<FinishReason>()
    override fun navigateTo(fragment: Fragment, tag: String?) {
        // The first screen is not put on the back stack, so finishing it leaves it in place
        // instead of popping to an empty container.
        val first = supportFragmentManager.findFragmentById(android.R.id.content) == null
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag)
            .apply { if (!first) addToBackStack(tag) }.commit()
        // Runs the commit at once, so tests can look up the new screen's views right after
        // navigateTo returns.
        supportFragmentManager.executePendingTransactions()
    }
    override fun onScreenFinished(fragment: Fragment, reason: FinishReason, result: SNSFinishResult?) {
        finished += reason
        // Pops only when there is an entry; finishing the first screen only records its reason.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStackImmediate()
    }
    override fun showProgress(show: Boolean) {}
}

