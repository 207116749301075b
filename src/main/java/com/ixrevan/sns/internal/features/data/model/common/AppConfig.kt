package com.ixrevan.sns.internal.features.data.model.common

/**
 * The applicant level's SDK config (DynamicRepository.getConfig): its steps, the intro scenes
 * per step, the server-side localized texts, and the applicant's profile as the level sets it
 * (its fields, whether each may be changed, and the e-mail on file).
 */
data class CommonConfig(
    val steps: List<StepConfig> = emptyList(),
    /** Intro scenes by step name; a step listed here has an intro screen. */
    val scenes: Map<String, List<String>>? = null,
    /** Localized texts by key ("POA.documentTypes.utilityBill.title", ...). */
    val localization: Map<String, String>? = null,
    val profileFields: ProfileFields = ProfileFields(emptyList()),
    val email: String? = null,
) : ProfileModel {
    override fun fields(): ProfileFields = profileFields

    override fun emailValue(): String? = email

    /** The intro scenes by step name, as the intro builder reads them. */
    @JvmField val introItems: Map<String, List<String>>? = scenes

    /** The config of the step of [type], matched on its exact idDocSetType first, then on the type. */
    fun findStep(type: StepTypeValue): StepConfig? =
        steps.firstOrNull { it.idDocSetType == type.value } ?: steps.firstOrNull { it.type == type.value }
}

/** The name most screens give the config. */
typealias AppConfig = CommonConfig

/** Instructions code names the config once as VerificationConfig. */
typealias VerificationConfig = CommonConfig

/**
 * Whether the config has an intro for [step]; the back-side scan uses the step's
 * "scanBackside" scene only.
 */
fun AppConfig.shouldShowIntro(step: String, isScanBackside: Boolean): Boolean {
    val stepScenes = scenes?.get(step) ?: return false
    return if (isScanBackside) "scanBackside" in stepScenes else stepScenes.isNotEmpty()
}

/** The localized text of [key], or null when the config has none. */
fun getLocalizedString(key: String, localization: Map<String, String>?): String? = localization?.get(key)
