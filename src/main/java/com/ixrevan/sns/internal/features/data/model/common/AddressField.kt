package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An address field of the geolocation proof of address: id, the part of the address it holds. */
@Parcelize
data class AddressField(
    val id: String,
    val ref: AddressFieldRef?,
    val isRequired: Boolean = false,
) : Parcelable {
    /** The part of the address the field holds ([ref]), as the geo submit reads it. */
    val field: AddressFieldRef? get() = ref
}

/** The part of an address a field holds; name is the server's field name. */
@Parcelize
sealed class AddressFieldRef(val name: String) : Parcelable {
    /** The server's name of the field ([name]). */
    fun fieldId(): String = name
}

@Parcelize data object CountryField : AddressFieldRef("country")
@Parcelize data object StateField : AddressFieldRef("state")
@Parcelize data object TownField : AddressFieldRef("town")
@Parcelize data object StreetField : AddressFieldRef("street")
@Parcelize data object SubStreetField : AddressFieldRef("subStreet")
@Parcelize data object BuildingNumberField : AddressFieldRef("buildingNumber")
@Parcelize data object FlatNumberField : AddressFieldRef("flatNumber")
@Parcelize data object PostCodeField : AddressFieldRef("postCode")

/** An address field with its value (detected or typed). */
@Parcelize
data class ListField(
    val field: AddressField,
    val value: String?,
    val isReadOnly: Boolean = false,
) : Parcelable {
    /** The field ([field]), as the geo submit reads it. */
    val item: AddressField get() = this.field
}

/** The name the geo submit gives [ListField]: an address field with its value. */
typealias AddressFieldValue = ListField

/** An address field as shown in the form: texts and the error under it. */
data class AddressFieldModel(
    val field: AddressField,
    val title: CharSequence?,
    val placeholder: CharSequence?,
    val error: String?,
    val isReadOnly: Boolean,
)
