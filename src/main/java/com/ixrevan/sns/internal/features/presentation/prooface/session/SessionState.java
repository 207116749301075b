/*
 * The root marker interface of the session state types; it declares no members.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

public interface SessionState {
}
