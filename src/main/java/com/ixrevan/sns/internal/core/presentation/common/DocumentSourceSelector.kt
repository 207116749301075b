/*
 * Shows a popup menu anchored to a view that offers camera and gallery as document sources. The
 * one-argument `show` loads localized labels inside a coroutine on the fragment's view lifecycle
 * scope. It then delegates to the full `show` with the callbacks given to the constructor. The
 * full `show` builds two menu items with tinted icons and optional alert-coloured labels. Each
 * item's click records an analytics event before calling its callback.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.helper.resolveColor
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import kotlinx.coroutines.launch

/**
 * The constructor callbacks are used only by `show(view)`; the full `show` takes its own
 * callbacks, which shadow them.
 */
internal class DocumentSourceSelector(
    fragment: BaseFragment<*, *, *>,
    private val onCameraSelected: () -> Unit,
    private val onGallerySelected: () -> Unit,
) : ScreenHelper(fragment, null) {

    override val tag: String = "AttachSourceSelector"

    fun show(
        view: View,
        cameraText: String?,
        galleryText: String?,
        onGallerySelected: () -> Unit,
        onCameraSelected: () -> Unit,
    ) {
        val context = fragment.requireContext()
        // Icon tint falls back to the bundled `sns_contentWeak` colour when the theme does not
        // resolve `CONTENT_WEAK`.
        val contentWeakColor = view.resolveColor(SNSColorElement.CONTENT_WEAK) ?: context.getColor(
            R.color.sns_contentWeak)
        // When set, this colour is applied to both labels; when it is null, the plain text is
        // used.
        val alertColor = view.resolveColor(SNSColorElement.ALERT_TINT)

        // Scrolls the anchor fully into view at once (`immediate = true`) so the popup opens next
        // to a visible view.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)

        val popup = PopupMenu(context, view)
        // Without forcing, `PopupMenu` hides item icons.
        popup.setForceShowIcon(true)

        popup.menu.add(
            0,
            0,
            0,
            cameraText?.let { text ->
                if (alertColor != null) {
                    // The span covers the whole label, from 0 to `length`.
                    SpannableString(text).apply {
                        setSpan(
                            ForegroundColorSpan(alertColor),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else text
            }
        ).apply {
            // If the icon handler returns null, the item simply has no icon; the tint is applied
            // only to a resolved drawable.
            setIcon(DebugFlags.iconHandler.onResolveIcon(context, SNSIconHandler.SNSCommonIcons.ICON_CAMERA.imageName)?.apply { setTintList(ColorStateList.valueOf(contentWeakColor)) })
            // Returning true marks the click as consumed.
            setOnMenuItemClickListener {
                fragment.analyticsDelegate.trackClick(Control.DocumentSourceCamera)
                onCameraSelected()
                true
            }
        }

        // Both items use id 0 and order 0, so they keep insertion order and are told apart only by
        // their own click listeners.
        popup.menu.add(
            0,
            0,
            0,
            galleryText?.let { text ->
                if (alertColor != null) {
                    SpannableString(text).apply {
                        setSpan(
                            ForegroundColorSpan(alertColor),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else text
            }
        ).apply {
            setIcon(DebugFlags.iconHandler.onResolveIcon(context, SNSIconHandler.SNSCommonIcons.GALLERY_SMALL.imageName)?.apply { setTintList(ColorStateList.valueOf(contentWeakColor)) })
            setOnMenuItemClickListener {
                fragment.analyticsDelegate.trackClick(Control.DocumentSourceGallery)
                onGallerySelected()
                true
            }
        }

        // Throws when the popup has no anchor view
        popup.show()
    }

    /**
     * String keys are looked up at show time, so labels follow the current `StringResources`.
     */
    fun show(view: View) {
        val showWithStrings: (StringResources) -> Unit = { strings ->
            show(
                view,
                strings.getString("sns_prompt_documentSource_action_camera"),
                strings.getString("sns_prompt_documentSource_action_gallery"),
                onGallerySelected,
                onCameraSelected
            )
        }

        // The popup opens only after the strings are fetched, inside a coroutine tied to the
        // view's lifecycle.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            showWithStrings(fragment.getStrings())
        }
    }

}
