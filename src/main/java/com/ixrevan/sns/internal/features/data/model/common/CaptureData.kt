package com.ixrevan.sns.internal.features.data.model.common

/** What the camera reports with a taken page. */
class CaptureData
