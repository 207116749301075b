package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.core.common.decodeScaledBitmap
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.domain.documents.ImageProperties
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Told what the picker has: nothing, picked pages (with their bitmaps), or that the camera is to open. */
internal interface DocumentPickerListener {
    fun onNothingPicked(currentResultsEmpty: Boolean)

    fun showCamera(retake: Boolean)

    suspend fun onDocumentsPicked(bitmapsWithProperties: BitmapsWithProperties, list: List<*>): Any?
}

/** The view model asks for the camera of [document], as a retake or not. */
internal data class OpenCameraEvent(val document: Document, val retake: Boolean) : ViewAction

/**
 * Keeps the pages picked for one [document] (camera or gallery), with the rotation the user gave
 * each, and hands them with their bitmaps to its [listener].
 */
internal class DocumentPicker(private val document: Document) {
    @JvmField
    var listener: DocumentPickerListener? = null

    val idGenerator = IdGenerator()

    private val pages = mutableListOf<DocumentPage>()
    private val rotations = HashMap<String, Int>()

    /** The pages picked so far, in order. */
    fun getCurrentResults(): List<DocumentPage> = pages.toList()

    /** The pages waiting for upload (all picked ones). */
    fun getPendingFiles(): List<DocumentPage> = getCurrentResults()

    /** Adds [page] and shows it to the listener for a preview. */
    suspend fun savePage(page: DocumentPage) {
        pages += page
        listener?.onDocumentsPicked(bitmapsOf(listOf(page)), listOf(page))
    }

    /** The preview of [file] was not accepted (back or retake): its page is dropped. */
    fun handlePreviewResult(file: File?) {
        pages.removeAll { it.file == file }
        rotations.remove(file?.absolutePath)
        if (pages.isEmpty()) listener?.onNothingPicked(true)
    }

    fun setRotation(rotation: Int, file: File) {
        rotations[file.absolutePath] = rotation
    }

    suspend fun rotateImage(rotation: Int, file: File) = setRotation(rotation, file)

    /** The picked pages' bitmaps and properties, both by file path. */
    suspend fun getBitmaps(): BitmapsWithProperties = bitmapsOf(pages)

    /** What opens the camera for this document. */
    fun loadInstructions(retake: Boolean): ViewAction? = OpenCameraEvent(document, retake)

    private suspend fun bitmapsOf(list: List<DocumentPage>): BitmapsWithProperties = withContext(Dispatchers.IO) {
        val files = list.mapNotNull { it.file }
        BitmapsWithProperties(
            files.associate { it.absolutePath to decodeScaledBitmap(it, 1920) },
            files.associate { it.absolutePath to ImageProperties(rotations[it.absolutePath] ?: 0) },
        )
    }

    class IdGenerator {
        fun generateId(): String = UUID.randomUUID().toString()
    }
}
