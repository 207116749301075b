package com.ixrevan.sns.internal.ml.autocapture

/** The video quality the seamless document capture records at (DocumentCameraUtils.toPreset maps it to CameraX's). */
enum class `SeamlessDocaptureMobileConfig$VideoQuality` { UHD, FHD, HD, SD }
