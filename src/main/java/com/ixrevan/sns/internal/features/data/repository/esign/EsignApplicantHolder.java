/*
 * Wraps one ApplicantRepository in a public final field that is set once by the constructor and
 * read directly by callers.
 */
package com.ixrevan.sns.internal.features.data.repository.esign;

import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository;

public final class EsignApplicantHolder {
    public final ApplicantRepository applicantRepository;

    public EsignApplicantHolder(ApplicantRepository applicantRepository2) {
        this.applicantRepository = applicantRepository2;
    }
}
