package com.ixrevan.sns.internal.features.domain

import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.internal.features.data.model.common.remote.PhoneCodeParser
import kotlinx.parcelize.Parcelize

/**
 * The document form of a step: the countries (ISO code to name) with their phone codes, the id
 * document types (type to name), the values entered so far, the selected country, and the
 * selected document's labels.
 */
class DocumentFormState(
    @JvmField val countries: Map<String, String>,
    @JvmField val phoneCodes: Map<String, PhoneCodeParser>,
    @JvmField val idDocTypes: Map<String, String>,
    @JvmField val values: Map<String, String>,
    @JvmField val country: String?,
    @JvmField val formMeta: FormMeta,
) : Parcelable {
    val idDocType: String?
        get() = formMeta.idDocType

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringMap(countries)
        dest.writeInt(phoneCodes.size)
        phoneCodes.forEach { (key, value) ->
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }
        dest.writeStringMap(idDocTypes)
        dest.writeStringMap(values)
        dest.writeString(country)
        formMeta.writeToParcel(dest, flags)
    }

    private fun Parcel.writeStringMap(map: Map<String, String>) {
        writeInt(map.size)
        map.forEach { (key, value) ->
            writeString(key)
            writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = FormStateCreator()

        @JvmField
        val Empty = DocumentFormState(emptyMap(), emptyMap(), emptyMap(), emptyMap(), null, FormMeta())
    }
}

/** The selected id document type and its labels, most specific first. */
@Parcelize
data class FormMeta(
    val idDocType: String? = null,
    val label: String? = null,
    val alternativeLabel: String? = null,
    val fallbackLabel: String? = null,
) : Parcelable
