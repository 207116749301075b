package com.ixrevan.sns.internal.core.presentation.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.NavigationAction
import com.ixrevan.sns.internal.core.analytics.NavigationEvent
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.presentation.common.ScreenHelper

/** What a bottom sheet reports its analytics as: [screen]. */
open class SheetAnalytics(val screen: Screen)

/** A sheet's analytics reported under a screen of its own ([screen]), not its host's. */
class ScreenSheetAnalytics(screen: Screen) : SheetAnalytics(screen)

/**
 * A screen helper that shows a bottom sheet over its fragment ([show]), with the content
 * [createView] makes; [bindView] finds views in that content.
 */
internal abstract class BottomSheetHandler(parent: ScreenHelper) : ScreenHelper(parent.fragment, parent) {

    /** The tag the sheet is shown under. */
    abstract val sheetName: String

    abstract val analytics: SheetAnalytics

    /** The sheet's content. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    /** The sheet's content is shown: start what it shows (its instructions). */
    open fun startInstructions() {}

    /** The sheet was closed: stop what it showed. */
    open fun stopAnimation() {}

    fun logDebug(message: String) = log(message)

    /** The sheet shown, if any. */
    @JvmField
    var bottomSheet: BottomSheetFragment? = null

    override val rootView: View? get() = bottomSheet?.view

    fun show() {
        val sheet = BottomSheetFragment()
        sheet.handler = this
        bottomSheet = sheet
        sheet.show(fragment.childFragmentManager, sheetName)
    }

    internal fun track(action: NavigationAction) {
        NavigationEvent().screen(analytics.screen, fragment.idDocSetType, null).apply { actions.add(action) }.send(false)
    }

    companion object {
        @JvmStatic
        fun trackControlClick(handler: BottomSheetHandler, control: Control) {
            handler.fragment.analyticsDelegate.trackControl(handler.analytics.screen, handler.fragment.idDocSetType, control, emptyMap())
        }
    }
}

/** The bottom sheet of a [BottomSheetHandler]; one restored without its handler closes itself. */
internal class BottomSheetFragment : BottomSheetDialogFragment() {

    var handler: BottomSheetHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        handler?.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler?.run {
            startInstructions()
            track(NavigationAction.Opened)
        }
    }

    override fun onStart() {
        super.onStart()
        if (handler == null) dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        handler?.run {
            stopAnimation()
            track(NavigationAction.Closed)
            bottomSheet = null
        }
    }
}
