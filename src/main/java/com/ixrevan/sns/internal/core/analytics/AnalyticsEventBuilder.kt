package com.ixrevan.sns.internal.core.analytics

import com.ixrevan.sns.core.data.model.SNSTrackEvents

/**
 * Builds one analytics event from its name parts (a screen or primary action, then controls,
 * popups, states and actions) and its params, and hands it to [sender].
 */
open class AnalyticsEventBuilder {

    /** The name parts in order. [states] and [actions] are the same list under the callers' names. */
    @JvmField val eventParts: MutableList<Any> = mutableListOf()
    @JvmField val states: MutableList<Any> = eventParts
    @JvmField val actions: MutableList<Any> = eventParts

    /** Screen params; sent together with [payload] (payload wins on a clashing key). */
    @JvmField var params: Map<String, Any?> = emptyMap()
    @JvmField var payload: Map<String, Any?> = emptyMap()

    open fun setScreen(screen: Screen, idDocSetType: String?, params: Map<String, Any?>?): AnalyticsEventBuilder = apply {
        eventParts += screen
        this.params = AnalyticsDelegate.screenParams(screen, idDocSetType) + params.orEmpty()
    }

    fun screen(screen: Screen, idDocSetType: String?, params: Map<String, Any?>?) = setScreen(screen, idDocSetType, params)

    open fun withAction(action: PrimaryAction): AnalyticsEventBuilder = apply { eventParts += action }

    fun action(action: PrimaryAction) = withAction(action)

    fun primaryAction(action: PrimaryAction) = withAction(action)

    /** Hands the event to [sender]; [immediately] asks it not to wait for a batch. */
    fun send(immediately: Boolean) {
        sender?.invoke(SNSTrackEvents(eventParts.joinToString("."), params + payload), immediately)
    }

    /** Replaces this event with a click on [control] of [screen] and sends it. */
    fun send(screen: Screen, payload: Map<String, Any?>, control: Control, params: Map<String, Any?>) {
        eventParts.clear()
        setScreen(screen, null, payload)
        eventParts.addAll(listOf(control, ControlAction.Clicked))
        this.payload = params
        send(false)
    }

    companion object {
        /** Where events go; the data layer sets it. Events built while it is null are dropped. */
        @Volatile
        @JvmStatic
        var sender: ((SNSTrackEvents, Boolean) -> Unit)? = null
    }
}

// The names callers build events under.
class EventBuilder : AnalyticsEventBuilder() {
    override fun setScreen(screen: Screen, idDocSetType: String?, params: Map<String, Any?>?) =
        apply { super.setScreen(screen, idDocSetType, params) }
}

class PrimaryActionEvent : AnalyticsEventBuilder() {
    override fun withAction(action: PrimaryAction) = apply { super.withAction(action) }
}

class AnalyticsEvent() : AnalyticsEventBuilder() {
    constructor(screen: Screen, payload: Map<String, Any?>) : this() {
        setScreen(screen, null, payload)
    }

    override fun withAction(action: PrimaryAction) = apply { super.withAction(action) }
}

typealias PrimaryActionEventBuilder = AnalyticsEventBuilder
typealias NavigationEvent = AnalyticsEventBuilder
