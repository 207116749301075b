package com.ixrevan.sns.internal.features.data.model.common

/** The applicant's documents step state; selectedCountry is the country picked for the documents. */
data class DocumentsContainer(val selectedCountry: String? = null)
