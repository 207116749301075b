package com.ixrevan.sns.internal.ml.autocapture

/**
 * The seamless document capture's mobile config: the video quality it records at (DocumentCameraUtils.toPreset maps
 * it to CameraX's). The Java callers name the enum by its compiled name SeamlessDocaptureMobileConfig$VideoQuality,
 * which javac finds only for a top-level class, so it stands top-level under that name.
 */
enum class `SeamlessDocaptureMobileConfig$VideoQuality` { UHD, FHD, HD, SD }
