package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A required document (idDocSet) of the applicant's level, by its type. */
@Parcelize
data class Document(val type: StepTypeValue) : Parcelable
