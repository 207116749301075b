package com.ixrevan.sns.internal.features.data.repository.applicant

/** The e-sign use cases' name of [ApplicantRepository]. */
typealias ApplicantRepositoryRef = ApplicantRepository
