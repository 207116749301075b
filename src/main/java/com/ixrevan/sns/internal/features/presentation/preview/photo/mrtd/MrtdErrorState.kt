/*
 * Layout state for a failed read that holds a title, retry and skip labels, and an optional
 * fallback document set, and it hashes and prints all four.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import com.ixrevan.sns.internal.features.data.model.common.DocSet

// This state never has a subtitle.
internal data class MrtdErrorState(
    @JvmField
    val title: CharSequence?,
    @JvmField
    val actionRetry: CharSequence?,
    @JvmField
    val actionSkip: CharSequence?,
    @JvmField
    val fallbackDocument: DocSet?,
) : MrtdLayoutUpdate() {
    /**
     * A null field counts as 0. For example, if only the title is set and its hash is 1, the
     * result is 961 * 31 * 31 = 923521.
     */
    override fun hashCode(): Int {
        var result = (title?.hashCode() ?: 0) * 961
        result = (result + (actionRetry?.hashCode() ?: 0)) * 31
        result = (result + (actionSkip?.hashCode() ?: 0)) * 31
        return result + (fallbackDocument?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Error(title=$title, subtitle=null, actionRetry=$actionRetry, actionSkip=$actionSkip, fallbackDocument=$fallbackDocument)"
}
