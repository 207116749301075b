package com.ixrevan.sns.internal.core.presentation.screen.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination
import kotlinx.coroutines.flow.FlowCollector

/** The back stack of a screen that shows its steps one at a time; the last one is on top. */
class ScreenItems(val screens: List<Any>) : ViewState()

/**
 * A screen that shows the top of its view model's back stack ([ScreenItems]) in [containerId], as
 * the child fragment [createFragment] makes for it.
 */
abstract class ScreenFragment<VB : ViewBinding, VS : ScreenItems, VM : BaseViewModel<*>> : BaseFragment<VB, VS, VM>() {

    /** The view the screens are shown in. */
    abstract val containerId: Int

    /** The fragment that shows [screen]. */
    abstract fun createFragment(screen: ScreenDestination): Fragment

    override fun handleSuccessState(state: VS, savedInstanceState: Bundle?) {
        val screen = state.screens.lastOrNull() as? ScreenDestination ?: return
        // The depth and the screen name the fragment, so the one shown is kept while its screen stays on top.
        val tag = "${state.screens.size}:${screen.hashCode()}"
        if (childFragmentManager.findFragmentById(containerId)?.tag == tag) return
        childFragmentManager.beginTransaction()
            .replace(containerId, createFragment(screen), tag)
            .commit()
    }
}

/** Passes each value of a host's screen flow on to [downstream] (ScreenFlow). */
class ScreenCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
