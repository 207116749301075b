/*
 * Checks that the screen data carries an applicant and a config, and if either is null it reports
 * an error through the view model and returns early. It then sets the view model's fallback flag
 * and extra data. Finally it emits content built from each view state, and transformLatest cancels
 * a build that is still running when a newer state arrives.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.internal.features.data.model.common.ErrorWrapper
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal class BuildViewStateAction(private val base: ScreenData, private val d: GeoViewModel) {

    suspend fun run(collector: FlowCollector<Any?>) {
        val localApplicant = base.applicant
        if (localApplicant == null) {
            GeoLogger.log("buildViewStateFlow: applicant null")
            d.throwError(
                ErrorWrapper(SNSGeneralException("Geo PoA error. Applicant null")),
                d.document.type.idDocSetType
            )
            return
        }
        val localConfig = base.config
        if (localConfig == null) {
            GeoLogger.log("buildViewStateFlow: config null")
            d.throwError(
                ErrorWrapper(SNSGeneralException("Geo PoA error. Config null")),
                d.document.type.idDocSetType
            )
            return
        }

        // First doc set whose type is acceptable for POA; when none matches this is null, so the
        // flag below becomes false.
        val requiredDocsInfo =
            localApplicant.requiredIdDocs.docSets.firstOrNull {
                it.type.isAcceptableForPOA()
            }

        d.isDocumentFallbackDisabled = requiredDocsInfo?.showInitialScreen ?: false
        d.extraData = localConfig.additionalParameters ?: emptyMap()

        // Absent strings fall back to a new StringResources, so content can still be built.
        val strings = base.strings ?: StringResources()

        collector.emitAll(
            d.viewStateFlow.transformLatest {
                emitAll(d.buildContentState(strings, it))
            }
        )
    }
}
