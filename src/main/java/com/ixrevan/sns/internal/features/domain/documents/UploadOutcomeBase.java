/*
 * Further abstract layer over UploadOutcome that adds no members.
 */
package com.ixrevan.sns.internal.features.domain.documents;

public abstract class UploadOutcomeBase extends UploadOutcome {
}
