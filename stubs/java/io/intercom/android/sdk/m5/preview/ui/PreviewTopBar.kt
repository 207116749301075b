// Stands in for the host library's preview top bar: its default callbacks.
package io.intercom.android.sdk.m5.preview.ui

// Named apart from the root screen's default of the same shape; Java sees PreviewTopBarKt.defaultOnBackClick.
@JvmName("defaultOnBackClick")
fun topBarDefaultOnBackClick(): Any = Unit

fun defaultOnDeleteClick(): Any = Unit
