/*
 * Stateless singleton action fired to close the screen once a final page exists or a preview asks
 * for it.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public final class CloseEvent implements ViewAction {
    public static final CloseEvent INSTANCE = new CloseEvent();
}
