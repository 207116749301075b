/*
 * A marker interface with no methods; the intro factory checks a parent view model against it.
 */
package com.ixrevan.sns.internal.features.presentation.intro;

public interface IntroHost {
}
