/*
 * A memberless ViewState used as one shared INSTANCE, created when the class loads.
 */
package com.ixrevan.sns.internal.features.presentation.intro;

import com.ixrevan.sns.core.presentation.base.ViewState;

public final class IntroInitialState extends ViewState {
    public static final IntroInitialState INSTANCE = new IntroInitialState();
}
