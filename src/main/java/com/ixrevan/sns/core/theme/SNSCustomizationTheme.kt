package com.ixrevan.sns.core.theme

/** A theme the host app customizes the SDK with (colours, metrics, fonts). */
interface SNSCustomizationTheme

/** The host app's customization; only its [theme] is read. */
class SNSJsonCustomization(val theme: SNSCustomizationTheme?)
