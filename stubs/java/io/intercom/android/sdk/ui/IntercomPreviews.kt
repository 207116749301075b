// Stands in for the host library's multi-preview annotation (marks preview composables; no effect here).
package io.intercom.android.sdk.ui

annotation class IntercomPreviews
