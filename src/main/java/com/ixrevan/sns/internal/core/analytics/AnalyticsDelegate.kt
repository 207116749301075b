package com.ixrevan.sns.internal.core.analytics

/**
 * Sends a screen's analytics events: screens shown, control clicks and popups. The calls without
 * a screen report on the owner's current [screen], [idDocSetType] and [payload].
 */
open class AnalyticsDelegate(
    private val screen: () -> Screen,
    private val idDocSetType: () -> String?,
    private val payload: () -> Map<String, Any?>? = { null },
) {

    /** The screen was shown. */
    fun track(screen: Screen, idDocSetType: String?, payload: Map<String, Any?>) =
        send(screen, idDocSetType, payload, NavigationAction.Opened)

    fun track(params: Map<String, Any?>) = track(screen(), idDocSetType(), params)

    fun track(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?> = emptyMap()) =
        trackControl(screen, idDocSetType, control, params)

    fun track(control: Control, payload: Map<String, Any?>?) = trackControl(screen(), idDocSetType(), control, payload.orEmpty())

    fun trackClick(control: Control) = track(control, payload())

    fun trackControl(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?>) =
        send(screen, idDocSetType, params, control, ControlAction.Clicked)

    fun trackPopupShown(screen: Screen, idDocSetType: String?, params: Map<String, Any?>, popup: Popup) =
        send(screen, idDocSetType, params, popup, NavigationAction.Opened)

    fun trackPopupClosed(screen: Screen, idDocSetType: String?, params: Map<String, Any?>, popup: Popup) =
        send(screen, idDocSetType, params, popup, NavigationAction.Closed)

    fun trackPopupHidden(screen: Screen, idDocSetType: String?, params: Map<String, Any?>, popup: Popup) =
        trackPopupClosed(screen, idDocSetType, params, popup)

    fun trackPopupControl(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?>, popup: Popup) =
        send(screen, idDocSetType, params, popup, control, ControlAction.Clicked)

    fun trackPopupControlClick(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?>, popup: Popup) =
        trackPopupControl(screen, idDocSetType, control, params, popup)

    /** Screens marked [Screen.Other] send nothing. */
    private fun send(screen: Screen, idDocSetType: String?, params: Map<String, Any?>, vararg parts: Any) {
        if (screen == Screen.Other) return
        AnalyticsEventBuilder().setScreen(screen, idDocSetType, params).apply { eventParts.addAll(parts) }.send(false)
    }

    companion object {
        /** The params every event of [screen] carries. */
        @JvmStatic
        fun screenParams(screen: Screen, idDocSetType: String?): Map<String, Any?> =
            if (idDocSetType == null) emptyMap() else mapOf("idDocSetType" to idDocSetType)
    }
}

/** A delegate fixed to one [screen], [source] (the document set type) and [params]. */
open class AnalyticsTracker(
    @JvmField val screen: Screen,
    @JvmField val source: String?,
    @JvmField val params: Map<String, Any?>,
) : AnalyticsDelegate({ screen }, { source }, { params }) {

    fun trackScreen(screen: Screen, idDocSetType: String?, params: Map<String, Any?>) = track(screen, idDocSetType, params)

    fun controlClicked(screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?>) =
        trackControl(screen, idDocSetType, control, params)

    companion object {
        /**
         * A click on [control] (of [popup] when given) on the tracker's screen. [mask] is the
         * default-argument mask Java callers pass along; null arguments already mean "none".
         */
        @JvmStatic
        @JvmOverloads
        fun trackControl(tracker: AnalyticsTracker, control: Control, params: Map<String, Any?>? = null, popup: Popup? = null, mask: Int = 0) {
            val all = tracker.params + params.orEmpty()
            if (popup == null) tracker.trackControl(tracker.screen, tracker.source, control, all)
            else tracker.trackPopupControl(tracker.screen, tracker.source, control, all, popup)
        }

        /** [screen] (or [popup] on it, when given) was shown. */
        @JvmStatic
        fun trackScreen(screen: Screen, source: String?, params: Map<String, Any?>, popup: Popup?) {
            val tracker = AnalyticsTracker(screen, source, params)
            if (popup == null) tracker.track(screen, source, params) else tracker.trackPopupShown(screen, source, params, popup)
        }
    }
}

typealias ScreenAnalytics = AnalyticsTracker

/** [AnalyticsDelegate.trackControl] as Java callers reach it, with the default-argument [mask]. */
object AnalyticsTracking {
    @JvmStatic
    fun trackControl(delegate: AnalyticsDelegate, screen: Screen, idDocSetType: String?, control: Control, params: Map<String, Any?>?, mask: Int) =
        delegate.trackControl(screen, idDocSetType, control, params.orEmpty())
}
