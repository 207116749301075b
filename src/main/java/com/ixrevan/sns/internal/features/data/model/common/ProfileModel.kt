package com.ixrevan.sns.internal.features.data.model.common

/** The applicant's profile as the level config gives it (CommonConfig): its fields and the e-mail on file. */
interface ProfileModel {
    fun fields(): ProfileFields

    fun emailValue(): String?
}

data class ProfileFields(val items: List<ProfileField>)

/** A profile field: the step it belongs to ("EMAIL_VERIFICATION", ...) and whether the applicant may change it. */
data class ProfileField(val code: StepTypeValue, val editable: Boolean)
