package com.ixrevan.sns.internal.features.data.model.common

/**
 * The applicant level's SDK config (DynamicRepository.getConfig): its steps, the intro scenes
 * per step and the server-side localized texts.
 */
data class AppConfig(
    val steps: List<StepConfig> = emptyList(),
    /** Intro scenes by step name; a step listed here has an intro screen. */
    val scenes: Map<String, List<String>>? = null,
    /** Localized texts by key ("POA.documentTypes.utilityBill.title", ...). */
    val localization: Map<String, String>? = null,
) : CommonConfig(scenes) {
    /** The config of the step of [type], matched on its exact idDocSetType first, then on the type. */
    fun findStep(type: StepTypeValue): StepConfig? =
        steps.firstOrNull { it.idDocSetType == type.value } ?: steps.firstOrNull { it.type == type.value }
}

/** Instructions code names the config once as VerificationConfig. */
typealias VerificationConfig = AppConfig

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
