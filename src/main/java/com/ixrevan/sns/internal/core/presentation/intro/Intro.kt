package com.ixrevan.sns.internal.core.presentation.intro

import android.os.Parcelable
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import kotlinx.parcelize.Parcelize

/** The scenes of a step an intro is shown for (the level config's scenes by step). */
enum class IntroScene(val sceneName: String) {
    CONFIRMATION("confirmation"),
    SCAN_BACKSIDE("scanBackside"),
}

/** The step an intro is shown before: its step name, scene, document set type and title. */
@Parcelize
data class StepInfo(
    val integrationStep: String,
    val integrationScene: String?,
    val integrationIdDocSetType: String?,
    val title: String?,
) : Parcelable

/** One part of an intro: a title and its text. */
data class IntroSection(val title: String, val text: String?)

/**
 * The intro's sections of [step] in its scene ([scene], else the step's first scene in
 * [introItems], the config's intro scenes by step), from the server strings
 * `sns_instructions_<step>_<scene>_title` and `..._text`, then `..._<n>_title`/`..._<n>_text` (n from 1).
 */
internal class IntroSectionsBuilder(
    strings: StringResources,
    introItems: Map<String, List<String>>?,
    step: String,
    @Suppress("UNUSED_PARAMETER") idDocSetType: String?,
    scene: String?,
    @Suppress("UNUSED_PARAMETER") isDynamic: Boolean,
) {
    /** The scene the sections are of. */
    val scene: String? = scene?.takeIf { it.isNotEmpty() } ?: introItems?.get(step)?.firstOrNull()

    @JvmField
    val sections: List<IntroSection> = run {
        val prefix = listOfNotNull("sns_instructions", step, this.scene).joinToString("_")
        val header = strings.getString("${prefix}_title")?.let { listOf(IntroSection(it, strings.getString("${prefix}_text"))) }
        header.orEmpty() + generateSequence(1) { it + 1 }
            .map { n -> strings.getString("${prefix}_${n}_title")?.let { IntroSection(it, strings.getString("${prefix}_${n}_text")) } }
            .takeWhile { it != null }.filterNotNull()
    }
}

/**
 * The intro of [step] as the config and strings give it; its scene is [scene], else the step's
 * first scene in [scenes]. Ready when the strings have its texts.
 */
internal class IntroState(
    resources: StringResources,
    scenes: Map<String, List<String>>?,
    step: String,
    val idDocSetType: String?,
    scene: String?,
    val isDynamic: Boolean,
) {
    private val builder = IntroSectionsBuilder(resources, scenes, step, idDocSetType, scene, isDynamic)
    val scene: String? = builder.scene
    val sections: List<IntroSection> = builder.sections

    fun isReady(): Boolean = sections.isNotEmpty()
}
