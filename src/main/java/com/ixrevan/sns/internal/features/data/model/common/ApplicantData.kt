package com.ixrevan.sns.internal.features.data.model.common

/** The applicant as the photo previews name it (the screen data's [Applicant]). */
typealias ApplicantData = Applicant
