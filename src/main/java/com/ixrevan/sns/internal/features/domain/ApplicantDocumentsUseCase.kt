package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.Approved
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

/**
 * Whether the applicant's documents of [document]'s step can still be submitted from its preview:
 * not once the applicant is approved (the step then just moves on).
 */
internal class ApplicantDocumentsUseCase(
    private val document: Document,
    @Suppress("unused") private val applicantRepository: ApplicantRepository,
    private val dynamicRepository: DynamicRepository,
) : SettingsUseCase {
    override suspend fun getSettings(): Result<StepSettings> = runCatching {
        val applicant = dynamicRepository.getApplicant(false).data as Applicant? ?: error("No applicant for ${document.type.value}")
        StepSettings(enabled = applicant.status != Approved)
    }
}
