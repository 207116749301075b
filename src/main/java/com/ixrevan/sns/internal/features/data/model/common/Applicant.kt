package com.ixrevan.sns.internal.features.data.model.common

/** The applicant the SDK runs for (DynamicRepository.getApplicant). */
open class Applicant(
    val id: String,
    val videoIdentAllowed: Boolean = false,
    /** Title of the intro when the step gives none. */
    val defaultTitle: String? = null,
    /** The phone number on file and the review status. */
    val phone: String? = null,
    val status: ReviewStatusType? = null,
) {
    fun isVideoIdentAllowed(): Boolean = videoIdentAllowed

    fun defaultScene(): String? = defaultTitle

    override fun toString(): String = "Applicant(id=$id, videoIdentAllowed=$videoIdentAllowed)"
}

/** The applicant of an action flow (an action started for an existing applicant). */
class ActionApplicant(id: String, val actionId: String) : Applicant(id) {
    override fun toString(): String = "ActionApplicant(id=$id, actionId=$actionId)"
}
