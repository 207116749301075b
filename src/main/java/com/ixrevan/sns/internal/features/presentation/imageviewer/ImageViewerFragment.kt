/*
 * Shows one file full screen, either as a zoomable image or as a scrolling list of PDF pages,
 * depending on the state. The toolbar's close and option buttons are wired through
 * ImageViewerClickListener with indices 0 and 1. The companion's onPrimaryClick and
 * onSecondaryClick hold the close and rotate actions.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.util.PdfPageRenderer
import com.ixrevan.sns.internal.features.presentation.imageviewer.pdf.PdfPageAdapter
import java.io.File

/** Shows the image or PDF [File] of the argument `file` full screen: zoom, rotation of an image, close. */
internal class ImageViewerFragment : BaseFragment<ViewBinding, ImageViewerBase, ImageViewerViewModel>() {

    override val idDocSetType: String? get() = null
    override val layoutId: Int get() = R.layout.sns_fragment_image_viewer
    /**
     * The factory gets the fragment's arguments, which hold the "file" entry, and the service
     * locator.
     */
    override val viewModel: ImageViewerViewModel by viewModels { provideLazyValue(this) }
    /**
     * Created on first use, when a PDF state arrives, and shared by the page adapter.
     */
    private val pageRenderer: PdfPageRenderer by lazy { provideOtherLazyValue(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SNSToolbarView>(R.id.sns_toolbar).apply {
            setOnCloseButtonClickListener(ImageViewerClickListener(this@ImageViewerFragment, 0))
            // The rotate icon is resolved through the icon handler, which may supply its own
            // drawable.
            optionButtonDrawable = DebugFlags.iconHandler.onResolveIcon(context, SNSIconHandler.SNSCommonIcons.ROTATE_CCW.imageName)
            setOnOptionButtonClickListener(ImageViewerClickListener(this@ImageViewerFragment, 1))
        }
    }

    override fun handleSuccessState(state: ImageViewerBase, savedInstanceState: Bundle?) {
        // A state that arrives without a view is dropped.
        val view = view ?: return
        val image = view.findViewById<SNSRotationZoomableImageView>(R.id.sns_image_view)
        val pages = view.findViewById<RecyclerView>(R.id.sns_list)
        // Exactly one of the two views is visible; the rotate option is shown only for an image,
        // since only the image view rotates.
        image.isVisible = state is ImageViewerImage
        pages.isVisible = state is ImageViewerPdf
        view.findViewById<SNSToolbarView>(R.id.sns_toolbar).setOptionButtonVisible(state is ImageViewerImage)
        when (state) {
            is ImageViewerImage -> image.apply { zoomEnabled = true; setImageBitmap(state.bitmap) }
            is ImageViewerPdf -> {
                pages.layoutManager = LinearLayoutManager(requireContext())
                // A new adapter is built for each PDF state, with the page count already read by
                // the state.
                pages.adapter = PdfPageAdapter(state.file, state.pageCount, pageRenderer)
            }
        }
    }

    companion object {
        /**
         * java.io.File is Serializable, so bundleOf stores it as a serializable argument under
         * "file".
         */
        fun newInstance(file: File) = ImageViewerFragment().apply { arguments = bundleOf("file" to file) }

        @JvmStatic
        fun provideLazyValue(fragment: ImageViewerFragment) =
            ImageViewerViewModelFactory(fragment, fragment.arguments, fragment.serviceLocator)

        @JvmStatic
        fun provideOtherLazyValue(@Suppress("UNUSED_PARAMETER") fragment: ImageViewerFragment) = PdfPageRenderer()

        /** Close. */
        @JvmStatic
        fun onPrimaryClick(fragment: ImageViewerFragment, @Suppress("UNUSED_PARAMETER") view: View) =
            fragment.finish(FinishReason.Close(byUser = true))

        /** Rotate the image a quarter turn counter-clockwise. */
        @JvmStatic
        fun onSecondaryClick(fragment: ImageViewerFragment, @Suppress("UNUSED_PARAMETER") view: View) =
            fragment.view?.findViewById<SNSRotationZoomableImageView>(R.id.sns_image_view)?.rotateCCW()
    }
}
