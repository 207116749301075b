package com.ixrevan.sns.internal.features.presentation.verification2.host;

/**
 * Empty marker interface; implementing it adds only a type.
 */
public interface VerificationHostMarker {
}
