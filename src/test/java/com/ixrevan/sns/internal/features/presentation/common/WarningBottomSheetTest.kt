/*
 * Puts a bare SNSCommonBottomSheetView into a DocumentsHost activity built by Robolectric and
 * shows a WarningBottomSheet on it with a message and a button label. It then clicks the sheet
 * view itself and the sheet's primary button, checking visibility and how many times the close
 * callback has run after each click.
 */
package com.ixrevan.sns.internal.features.presentation.common

import android.widget.TextView
import androidx.core.view.isVisible
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.DocumentsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The warning sheet closes only through its button, and reports the close once. */
@RunWith(RobolectricTestRunner::class)
class WarningBottomSheetTest {
    @Test
    fun onlyTheButtonClosesAndTheCloseIsReported() {
        val host = Robolectric.buildActivity(DocumentsHost::class.java).setup().get()
        val view = SNSCommonBottomSheetView(host).also { host.setContentView(it) }
        var dismissed = 0
        // The lambda is the close callback, and counting its calls separates a missing report (0)
        // from a repeated one (2).
        WarningBottomSheet(view) { dismissed++ }.show("The photo is blurry", "Retake")
        assertTrue(view.isVisible)
        assertEquals("The photo is blurry", view.findViewById<TextView>(R.id.sns_warning_message).text.toString())

        view.performClick() // a touch outside the sheet
        // The view must still be visible and the count must still be zero, so this click neither
        // hides the sheet nor reports a close.
        assertTrue(view.isVisible)
        assertEquals(0, dismissed)

        view.findViewById<TextView>(R.id.sns_warning_primary_button).apply { assertEquals("Retake", text.toString()) }.performClick()
        // After the button is clicked, exactly one report is expected, along with the hidden view.
        assertFalse(view.isVisible)
        assertEquals(1, dismissed)
    }
}
