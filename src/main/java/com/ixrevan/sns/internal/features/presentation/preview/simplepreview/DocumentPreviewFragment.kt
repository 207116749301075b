/*
 * Shows a document image in a zoomable view with confirm and retake buttons, and hands the outcome
 * back to the caller as a result bundle. The view model is built by a factory from the fragment
 * arguments. It emits states that arrive in handleSuccessState and are drawn by renderState. The
 * document comes from the "image_data" argument, which is read again on every access rather than
 * cached. A back-press style result is registered as soon as the view exists, and the retake and
 * confirm buttons finish with their own bundles. Rotate clicks change the rotation that the
 * confirm bundle reports.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.core.presentation.base.finishWithResult
import com.ixrevan.sns.core.presentation.helper.ThemeHelper
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView
import com.ixrevan.sns.core.widget.SNSSecondaryButton
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.databinding.PreviewViewBinding
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.ClickUtils
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.features.domain.documents.DocumentData
import com.ixrevan.sns.internal.features.domain.documents.FileState
import com.ixrevan.sns.internal.features.domain.documents.FileWithFlag
import com.ixrevan.sns.internal.features.domain.documents.PendingDocumentImageData

internal class DocumentPreviewFragment :
    BaseFragment<PreviewViewBinding, SimplePreviewBaseViewModel, SimplePreviewViewModel>() {

    // Arguments are attached only after construction, so they are read on access.
    override val idDocSetType: String
        get() = arguments?.getString("doc_set_type") ?: "TYPE_UNKNOWN"
    /**
     * Tracks the image view's rotation after each rotate click, and is compared with the
     * document's own rotation when the confirm result is built.
     */
    private var rotation: Int? = getDocumentData()?.rotation

    override val screen: Screen
        get() = Screen.DocumentPreviewScreen

    /**
     * Sent with the retake and confirm tracking calls. With no document in the arguments it is an
     * empty map, not null.
     */
    override val openPayload: Map<String, Any?>?
        get() {
            val imageData = getDocumentData() ?: return emptyMap()
            return mapOf("isFromGallery" to imageData.isFromGallery)
        }

    /**
     * Created lazily on first access. The factory receives the document, this fragment, the raw
     * arguments and the service locator.
     */
    override val viewModel: SimplePreviewViewModel by viewModels {
        SimplePreviewViewModelFactory(
            getDocumentData(),
            this,
            arguments,
            serviceLocator,
        )
    }

    /**
     * Every successful state is forwarded to renderState, which draws only the states it
     * recognises.
     */
    override fun handleSuccessState(state: SimplePreviewBaseViewModel, savedInstanceState: Bundle?) {
        renderState(state as SimplePreviewBaseViewModel)
    }

    /**
     * Looks up each required child in a fixed order and records the ID being searched in
     * missingId, so the exception names the first absent view. For example, if sns_toolbar is
     * missing, the message reports that resource name and the later views are never checked.
     */
    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): PreviewViewBinding {
        val view = inflater.inflate(R.layout.sns_layout_simple_document_viewer, container, false)
        var missingId = R.id.sns_bottom_sheet
        val bottomSheet = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
        if (bottomSheet != null) {
            missingId = R.id.sns_image_view
            val imageView = ViewBindings.findChildViewById<SNSRotationZoomableImageView>(view, missingId)
            if (imageView != null) {
                missingId = R.id.sns_primary_button
                val primaryButton = ViewBindings.findChildViewById<SNSPrimaryButton>(view, missingId)
                if (primaryButton != null) {
                    missingId = R.id.sns_secondary_button
                    val secondaryButton = ViewBindings.findChildViewById<SNSSecondaryButton>(view, missingId)
                    if (secondaryButton != null) {
                        missingId = R.id.sns_toolbar
                        val toolbar = ViewBindings.findChildViewById<SNSToolbarView>(view, missingId)
                        if (toolbar != null) {
                            missingId = R.id.sns_warning_icon
                            val warningIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
                            if (warningIcon != null) {
                                missingId = R.id.sns_warning_message
                                val warningMessage =
                                    ViewBindings.findChildViewById<SNSSubtitle2TextView>(view, missingId)
                                if (warningMessage != null) {
                                    // The root is cast to ConstraintLayout, so the layout's
                                    // top-level element must be one.
                                    return PreviewViewBinding(
                                        view as ConstraintLayout,
                                        bottomSheet,
                                        imageView,
                                        primaryButton,
                                        secondaryButton,
                                        toolbar,
                                        warningIcon,
                                        warningMessage,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            // A themed metric takes priority, and the dimension resource is used only when the
            // theme gives none.
            val radius = ThemeHelper.getMetric(SNSMetricElement.BOTTOM_SHEET_CORNER_RADIUS)
                ?: requireContext().resources.getDimensionPixelSize(R.dimen.sns_bottom_sheet_corner_radius).toFloat()

            // Only the two top corners are rounded, so the sheet's bottom edge stays square.
            val backgroundDrawable = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                .setTopRightCorner(CornerFamily.ROUNDED, radius)
                .build().let { normalBottomSheetShapeAppearanceModel ->
                    MaterialShapeDrawable(normalBottomSheetShapeAppearanceModel)
                }

            // The fill uses the customization's color for the theme mode of the current
            // configuration. It falls back to the color resource when no customization is set or
            // the customization returns null.
            bottomSheet.background = backgroundDrawable.also { metricBottomSheetBackground ->
                metricBottomSheetBackground.fillColor = ColorStateList.valueOf(ThemeHelper.getCustomization()?.let { customization ->
                    val themeMode = ConfigurationUtils.getThemeMode(bottomSheet.resources.configuration)
                    customization.getColor(SNSColorElement.BOTTOM_SHEET_BACKGROUND, themeMode)
                } ?: requireContext().getColor(R.color.sns_bottomSheetBackground))
            }

            toolbar.apply {
                // The rotate icon is resolved through the icon handler in DebugFlags rather than
                // from a fixed drawable.
                optionButtonDrawable = DebugFlags.instance.iconHandler.onResolveIcon(
                    context,
                    SNSIconHandler.SNSCommonIcons.ROTATE_CCW.imageName,
                )
                setOnOptionButtonClickListener(::onRotateClicked)
                // Rotation is offered only when isFromGallery is exactly false. With no document
                // the comparison is null == false, so the button stays hidden.
                setOptionButtonVisible(getDocumentData()?.isFromGallery == false)
                iconTintList = ColorStateList.valueOf(Color.WHITE)
                optionButtonTintList = ColorStateList.valueOf(Color.WHITE)
            }
        }
        // Registers a default result before any button is pressed. With isBackPress true the
        // bundle carries a FileWithFlag, which is what the caller receives unless retake or
        // confirm finishes with a different bundle.
        setResult(0, buildResultBundle(true, true))
    }

    private fun renderState(state: SimplePreviewBaseViewModel) {
        // States that arrive after the view is destroyed are dropped.
        val binding = viewBinding ?: return
        when (state) {
            is PreviewNormalState -> {
                binding.imageView.setImageBitmap(state.bitmap)
                binding.primaryButton.text = state.continueButton
                binding.secondaryButton.text = state.retakeButton
                binding.secondaryButton.isVisible = true
                binding.warningIcon.isVisible = false
                binding.warningMessage.isVisible = false
                // Listeners are attached here rather than in onViewCreated, so the buttons respond
                // only once a state has been rendered.
                ClickUtils.setOnClickListener({ onRetakeClicked() }, binding.secondaryButton)
                ClickUtils.setOnClickListener({ onConfirmClicked() }, binding.primaryButton)
            }
        }
    }

    private fun getDocumentData(): DocumentData? = arguments?.getParcelable("image_data")

    /**
     * The first true flag wins. isBackPress yields FileWithFlag whatever isFinished is, isFinished
     * alone yields FileState, and both false yields PendingDocumentImageData. Retake passes (true,
     * false) and confirm passes (false, false). A missing document gives a null file and
     * isFromGallery false. Example: with an original rotation of 0 and a current rotation of 90,
     * the bundle reports 90, while turning back to 0 reports null.
     */
    private fun buildResultBundle(isBackPress: Boolean, isFinished: Boolean): Bundle = bundleOf(
        "result_data" to when {
            isBackPress -> FileWithFlag(getDocumentData()?.file, getDocumentData()?.isFromGallery ?: false)
            isFinished -> FileState(getDocumentData()?.file)
            else -> PendingDocumentImageData(
                getDocumentData()?.file,
                // The rotation is reported only when it differs from the original one.
                if (rotation == getDocumentData()?.rotation) null else rotation,
            )
        },
    )

    private fun onRotateClicked(view: View) {
        // The view's rotationDegrees is read back after the turn, so rotation mirrors what is
        // shown instead of a separately kept count.
        viewBinding?.imageView?.rotateCCW()
        rotation = viewBinding?.imageView?.rotationDegrees
    }

    private fun onRetakeClicked() {
        // Both tracking calls reuse openPayload, so they carry the same isFromGallery flag.
        analyticsDelegate.track(Control.RetakeButton, openPayload)
        finishWithResult(data = buildResultBundle(true, false))
    }

    private fun onConfirmClicked() {
        analyticsDelegate.track(Control.ConfirmButton, openPayload)
        finishWithResult(data = buildResultBundle(false, false))
    }

    companion object {
        const val DEFAULT_ROTATION = 0
    }
}
