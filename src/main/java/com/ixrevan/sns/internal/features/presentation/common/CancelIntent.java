/*
 * Stateless singleton intent that makes DocumentsAwareViewModel call its subclass's onCancel.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewIntent;

public final class CancelIntent implements ViewIntent {
    public static final CancelIntent INSTANCE = new CancelIntent();
}
