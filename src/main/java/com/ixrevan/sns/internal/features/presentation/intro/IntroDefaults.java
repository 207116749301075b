/*
 * An empty final class that declares no fields and no methods.
 */
package com.ixrevan.sns.internal.features.presentation.intro;

public final class IntroDefaults {
}
