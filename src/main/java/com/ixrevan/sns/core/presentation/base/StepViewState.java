package com.ixrevan.sns.core.presentation.base;

import com.ixrevan.sns.internal.features.data.model.common.PhoneDocumentData;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;

/**
 * What a step screen is built from (StepBaseViewModel): the applicant's document of the step (the
 * phone on file) and the strings. In Java, as the step screens override the builder that takes it
 * and the strings stay internal to the SDK.
 */
public final class StepViewState {
    public final PhoneDocumentData document;
    public final StringResources resources;

    public StepViewState(PhoneDocumentData document, StringResources resources) {
        this.document = document;
        this.resources = resources;
    }
}
