/*
 * Marker interface with no members; implementers share only this type.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

public interface CodeEvent {
}
