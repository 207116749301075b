package com.ixrevan.sns.internal.features.presentation.camera.photo.document

/** What the v2 capture does once its models are loaded ([InitModelsLambda]): it checks the preview's frames ([captureFrame]). */
internal class CaptureFrameContinuation(private val owner: DocumentPhotoProcessor) : suspend () -> Unit {
    override suspend fun invoke() = owner.captureFrame()
}

/** [InitModelsJob]'s end: the models are checked ([CaptureInteractor.checkModels]). */
internal suspend fun ModelCheckLambda.run(@Suppress("UNUSED_PARAMETER") unit: Unit) = invoke()
