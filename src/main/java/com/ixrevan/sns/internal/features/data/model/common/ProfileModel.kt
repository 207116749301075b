package com.ixrevan.sns.internal.features.data.model.common

/** The applicant's profile: its fields and the e-mail on file. */
data class ProfileModel(val profileFields: ProfileFields, val email: String?) {
    fun fields(): ProfileFields = profileFields

    fun emailValue(): String? = email
}

data class ProfileFields(val items: List<ProfileField>)

/** A profile field: the step it belongs to ("EMAIL_VERIFICATION", ...) and whether the applicant may change it. */
data class ProfileField(val code: StepTypeValue, val editable: Boolean)
