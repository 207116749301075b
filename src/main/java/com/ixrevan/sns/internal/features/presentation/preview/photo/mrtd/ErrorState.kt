/*
 * Screen state for a failed chip read. It holds a title, labels for the retry and skip actions,
 * and an optional fallback MrtdDocument. All four fields take part in equals and hashCode, and
 * toString prints a subtitle that is always null.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import com.ixrevan.sns.internal.features.data.model.common.MrtdDocument

internal class ErrorState(
    val title: CharSequence?,
    val actionRetry: CharSequence?,
    val actionSkip: CharSequence?,
    val fallbackDocument: MrtdDocument?,
) : MrtdBaseScreen() {

    override fun toString(): String =
        "Error(title=$title, subtitle=null, actionRetry=$actionRetry, actionSkip=$actionSkip, fallbackDocument=$fallbackDocument)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorState) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (actionRetry != other.actionRetry) {
            return false
        }
        if (actionSkip != other.actionSkip) {
            return false
        }
        return fallbackDocument == other.fallbackDocument
    }

    override fun hashCode(): Int {
        // The always-null subtitle contributes the extra factor of 31
        var result = (title?.hashCode() ?: 0) * 961
        // Trace with a title hash of 1 and every other field null: 961, then 29791, then 923521,
        // and the null fallbackDocument adds 0 to that.
        result = (result + (actionRetry?.hashCode() ?: 0)) * 31
        result = (result + (actionSkip?.hashCode() ?: 0)) * 31
        return result + (fallbackDocument?.hashCode() ?: 0)
    }
}
