/*
 * Holds a picker and a document page so that starting capture can run later in a coroutine. When
 * run, it ignores the scope and passes both to the owner's startCapture.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import kotlinx.coroutines.CoroutineScope

internal class StartCaptureLambda(private val owner: DocumentPhotoProcessor, private val picker: DocumentPicker, private val document: DocumentPage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.startCapture(picker, document)
    }
}
