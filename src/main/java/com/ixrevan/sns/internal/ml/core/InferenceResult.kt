package com.ixrevan.sns.internal.ml.core

/** What running (or preparing) a model gave: see [EmptyResult], [DetectionAccepted], [ErrorResult]. */
abstract class InferenceResult

/** No model ran (none loaded). */
class EmptyResult : InferenceResult()

/** The model is there and runs. */
class DetectionAccepted : InferenceResult()
