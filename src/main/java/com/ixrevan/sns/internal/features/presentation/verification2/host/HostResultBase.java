/*
 * Abstract ViewAction subtype that declares no members of its own.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public abstract class HostResultBase implements ViewAction {
}
