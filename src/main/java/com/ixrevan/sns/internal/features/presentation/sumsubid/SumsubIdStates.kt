package com.ixrevan.sns.internal.features.presentation.sumsubid

import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.presentation.util.ViewCache
import com.ixrevan.sns.internal.log.Logger2

/** What the user did on a reusable-ID screen, handed to the view model (SumsubIdViewModel.onEvent). */
sealed interface SumsubIdEvent {
    data class ValueChanged(val value: String) : SumsubIdEvent
    data object Submit : SumsubIdEvent
    data object Skip : SumsubIdEvent
    data object ChangeEmail : SumsubIdEvent
    data object ResendCode : SumsubIdEvent
    data object Reuse : SumsubIdEvent
    data class ConsentChecked(val checked: Boolean) : SumsubIdEvent
    data object Accept : SumsubIdEvent
    data object Continue : SumsubIdEvent
    data object OpenProfile : SumsubIdEvent
    data class OpenLink(val url: String) : SumsubIdEvent
}

/** Takes the events of SumsubIdView's screens; Java callers hand it untyped results of the states' mappers. */
fun interface SumsubIdEventHandler {
    fun invoke(event: Any?)
}

/** A button's [event], with the [control] analytics reports its click as (none when null). */
class SumsubIdAction(@JvmField val control: Control?, @JvmField val event: SumsubIdEvent)

/** A screen of the reusable-ID step; a new [cacheKey] makes SumsubIdView build the screen anew. */
sealed interface SumsubIdAnalyticsState : ViewCache.Keyed {
    override val cacheKey: Any get() = javaClass
}

/** A row of the preview list. */
sealed interface SumsubIdListItem {
    val text: String
}

/** A document of the profile, in the group of rows of its [groupKey] (the document set type). */
data class SumsubIdGroupItem(@JvmField val groupKey: String?, override val text: String) : SumsubIdListItem

/** The preview of what the profile brings: its documents. */
class SumsubIdListState(
    @JvmField val title: CharSequence?,
    @JvmField val items: List<SumsubIdListItem>?,
    @JvmField val buttonText: CharSequence?,
    @JvmField val primaryAction: SumsubIdAction,
) : SumsubIdAnalyticsState

/** A one-field screen (email, code): [transform] turns the typed text into the event sent on each edit. */
class SumsubIdFieldState(
    val id: String,
    @JvmField val title: CharSequence?,
    @JvmField val description: CharSequence?,
    @JvmField val hint: CharSequence?,
    @JvmField val value: String?,
    @JvmField val error: CharSequence?,
    @JvmField val buttonText: CharSequence?,
    @JvmField val buttonEnabled: Boolean,
    @JvmField val secondaryButtonText: CharSequence?,
    @JvmField val primaryAction: SumsubIdAction,
    @JvmField val secondaryAction: SumsubIdAction,
    /** What a link in the description does; null where the description has none. */
    @JvmField val linkAction: SumsubIdAction?,
    @JvmField val transform: (String) -> SumsubIdEvent = { SumsubIdEvent.ValueChanged(it) },
) : SumsubIdAnalyticsState {
    override val cacheKey: Any get() = id
}

/** A message with one button. */
class SumsubIdCheckState(
    @JvmField val title: CharSequence?,
    @JvmField val subtitle: CharSequence?,
    @JvmField val buttonText: CharSequence?,
    @JvmField val primaryAction: SumsubIdAction,
) : SumsubIdAnalyticsState

/** The agreement: terms, a consent checkbox, and three lines on what sharing the profile means. */
class SumsubIdConfirmState(
    @JvmField val title: CharSequence?,
    @JvmField val subtitle: CharSequence?,
    @JvmField val termsText: CharSequence?,
    @JvmField val consentText: CharSequence?,
    @JvmField val consentChecked: Boolean,
    @JvmField val firstInfo: CharSequence?,
    @JvmField val secondInfo: CharSequence?,
    @JvmField val thirdInfo: CharSequence?,
    @JvmField val primaryButtonText: CharSequence?,
    @JvmField val secondaryButtonText: CharSequence?,
    @JvmField val primaryAction: SumsubIdAction,
    @JvmField val secondaryAction: SumsubIdAction,
    @JvmField val linkAction: (String) -> SumsubIdEvent = { SumsubIdEvent.OpenLink(it) },
    @JvmField val checkedAction: (Boolean) -> SumsubIdEvent = { SumsubIdEvent.ConsentChecked(it) },
) : SumsubIdAnalyticsState

/**
 * The profile's web page at [url], opened with the session [cookie] set for [cookieUrl]; [map]
 * turns a link the page opens in a new window into an event.
 */
class ExtraMapper(
    @JvmField val url: String,
    @JvmField val cookieUrl: String,
    @JvmField val cookie: String?,
    @JvmField val map: (String) -> SumsubIdEvent = { SumsubIdEvent.OpenLink(it) },
) : SumsubIdAnalyticsState

object SumsubIdLogger {
    @JvmStatic
    fun log(message: String) = Logger2.d("SumsubId", message)
}
