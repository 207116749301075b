package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.text.Spanned
import com.ixrevan.sns.internal.features.presentation.country.CountryItem

/** A row of the selector's list. */
internal interface ListItem

/** The line between the id documents and the eKYC sources. */
internal data class Separator(val text: CharSequence?) : ListItem

/** What a selectable row stands for in [code]'s country: an id document type or an eKYC source. */
internal sealed class Identifier {
    abstract val code: String
}

/** An id document type ("PASSPORT", "ID_CARD"...). */
internal data class IdDocType(val id: String)

internal data class IdDocTypeOption(override val code: String, val docType: IdDocType) : Identifier()

internal data class EkycSourceOption(override val code: String, val source: String) : Identifier()

/** The list under the country: prompts, options, separator, or the empty-list text. */
internal data class Documents(val items: List<ListItem>)

internal data class ActionButton(val text: CharSequence?, val enabled: Boolean)

internal data class Footer(val text: Spanned, val button: ActionButton)

/** The countries the country picker dialog offers. */
internal data class FaceDetectionResult(val countries: List<CountryItem>)

/** The country selector's selected country, title and placeholder. */
internal data class CountrySelectorState(val options: CountryItem?, val title: CharSequence?, val placeholder: CharSequence?)
