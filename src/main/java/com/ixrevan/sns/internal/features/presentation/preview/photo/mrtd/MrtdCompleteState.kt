/*
 * Layout state for a completed read that holds only a title, and its hash and text output depend
 * on the title alone.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

// This state never has a subtitle.
internal data class MrtdCompleteState(
    val title: CharSequence?,
) : MrtdLayoutUpdate() {
    override fun hashCode(): Int = (title?.hashCode() ?: 0) * 31

    override fun toString(): String = "Complete(title=$title, subtitle=null)"
}
