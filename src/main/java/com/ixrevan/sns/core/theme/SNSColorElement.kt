package com.ixrevan.sns.core.theme

/** Themeable colours; [value] is the key in the theme's colour map. */
enum class SNSColorElement {
    ALERT_TINT, BOTTOM_SHEET_BACKGROUND, CAMERA_BACKGROUND, CAMERA_BACKGROUND_OVERLAY, CAMERA_CONTENT,
    CONTENT_CRITICAL, CONTENT_INFO, CONTENT_SUCCESS, CONTENT_WARNING, CONTENT_WEAK, LIST_SELECTED_ITEM_BACKGROUND;

    val value: String get() = camelCase(name)
}

/** Themeable metrics; [value] is the key in the theme's metric map. */
enum class SNSMetricElement {
    BOTTOM_SHEET_CORNER_RADIUS, DOCUMENT_FRAME_CORNER_RADIUS, SECTION_HEADER_ALIGNMENT;

    val value: String get() = camelCase(name)
}

/** "CAMERA_BACKGROUND_OVERLAY" -> "cameraBackgroundOverlay". */
private fun camelCase(name: String): String =
    name.lowercase().split('_').mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar { it.uppercase() } }.joinToString("")
