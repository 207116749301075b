// Stands in for the host library's zoomable image: its image-loading default callback.
package io.intercom.android.sdk.m5.preview.ui

fun onImageLoadingChanged(isLoading: Boolean?): Any = Unit
