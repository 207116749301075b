/*
 * Bundles the applicant, config, strings and feature flag results, and decides whether they must
 * be fetched again.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.ActionApplicant

internal data class Data(
    val applicant: DataResult,
    val config: DataResult,
    val strings: DataResult,
    val featureFlags: DataResult,
    val isActionFlow: Boolean
) {
    // True while any part is missing or an action flow has no action applicant yet
    val needsUpdate: Boolean
        get() {
            // featureFlags is not checked, so a missing flag result alone never forces an update.
            val isEmpty = applicant.resultOrNull() == null || config.resultOrNull() == null || strings.resultOrNull() == null
            if (isEmpty) {
                return true
            }

            // This parses as isActionFlow && (... ?: true), so in an action flow a null applicant
            // also counts as needing an update.
            val isActionFlow = isActionFlow && applicant.getOrNull() ?. let { it !is ActionApplicant } ?: true
            if (isActionFlow) {
                return true
            }

            return false
        }
}
