/*
 * Opens the system document picker for a `GalleryRequest` and turns the chosen URI into a
 * `DocumentPickerResult` backed by a local file. `onCreate` must run first to register the
 * launcher. Before that, `storePendingRequest` records the request but launches nothing and logs
 * no analytics. The activity-result callback consumes the pending request, resolves the URI to a
 * path on the IO dispatcher, and calls `onFilePicked`. `onDestroy` unregisters the launcher.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.internal.core.analytics.NavigationAction
import com.ixrevan.sns.internal.core.analytics.NavigationEvent
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.getFilePath
import com.ixrevan.sns.internal.features.data.model.common.DocumentPickerResult
import com.ixrevan.sns.internal.features.domain.documents.GalleryRequest
import com.ixrevan.sns.internal.features.presentation.camera.CameraFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal class GalleryPicker : ScreenHelper {

    private var activityResultLauncher: ActivityResultLauncher<Array<String>>? = null

    override val tag: String = "GalleryPicker"

    private var pendingRequest: GalleryRequest? by NullableBundleProperty("PENDING_GALLERY_REQUEST", GalleryRequest::class.java)

    /**
     * Receives only successfully resolved files; a cancelled pick or an unresolvable URI never
     * reaches it.
     */
    val onFilePicked: (DocumentPickerResult) -> Unit

    constructor(
        fragment: CameraFragment<*, *, *>,
        onFilePicked: (DocumentPickerResult) -> Unit,
    ) : super(fragment, null) {
        this.onFilePicked = onFilePicked
    }

    /**
     * Nested form: shares the parent helper's fragment, and the parent is passed on to
     * `ScreenHelper`.
     */
    constructor(
        parent: ScreenHelper,
        onFilePicked: (DocumentPickerResult) -> Unit,
    ) : super(parent.fragment, parent) {
        this.onFilePicked = onFilePicked
    }

    fun storePendingRequest(request: GalleryRequest) {
        pendingRequest = request
        val imageFormats = request.imageFormats
        val currentScreen = if (imageFormats.all { it.startsWith("image") }) {
            Screen.SystemImagePicker
        } else {
            Screen.SystemDocumentPicker
        }

        // The screen analytics event is sent only when the picker is actually launched.
        activityResultLauncher?.let { launcher ->
            launcher.launch(imageFormats)
            NavigationEvent().screen(currentScreen, request.type.type.value, null).apply {
                actions.add(NavigationAction.Opened)
                payload = emptyMap()
            }.send(false)
        }
    }

    override fun onCreate() {
        activityResultLauncher = fragment.requireActivity().activityResultRegistry.register(
            storageKey("GALLERY_PICKER"),
            fragment.viewLifecycleOwner,
            ActivityResultContracts.OpenDocument(),
        ) {
            // A result with no pending request is ignored, and the request is cleared before
            // loading so it is used once.
            val request = pendingRequest ?: return@register
            pendingRequest = null
            // A null URI means the user cancelled, so nothing is reported.
            if (it != null) {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    loadFile(fragment.requireContext(), it, request.country)?.let { file -> onFilePicked(file) }
                }
            }
        }
    }

    override fun onDestroy() {
        activityResultLauncher?.unregister()
        activityResultLauncher = null
    }

    /**
     * The country is copied from the request, and the same `File` is used for both `file` and
     * `inputFile`.
     */
    suspend fun loadFile(context: Context, uri: Uri, country: String): DocumentPickerResult? {
        val path = if (uri.scheme?.equals("file", false) == true) {
            // decoded: a name with a space is "%20" in the encoded path
            uri.path
        } else {
            withContext(Dispatchers.IO) {
                getFilePath(context, uri)
            }
        }
        // An unresolvable URI yields null, and the caller skips `onFilePicked`.
        if (path.isNullOrEmpty()) {
            return null
        }
        val file = File(path.replace("file://", ""))
        return DocumentPickerResult(
            file = file,
            inputFile = file,
            country = country,
        )
    }
}
