package com.ixrevan.sns.internal.ml.core

import com.ixrevan.sns.internal.ml.docdetector.DocumentDetector

/** Loads [detector]'s model and accepts it for use ([DocumentDetector.initialize]). */
suspend fun prepare(detector: DocumentDetector): InferenceResult = detector.initialize()
