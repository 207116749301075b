/*
 * Checks StringResolver.resolve on markdown and on text that already carries spans, plus the
 * placeholder resolve and formatText helpers, under Robolectric so a real Context and Spanned are
 * available. Spans are checked by the text each one covers, not by offsets.
 */
package com.ixrevan.sns.internal.core.common

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringResolverTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * For every span of type T, returns the substring between its start and end.
     */
    private inline fun <reified T> Spanned.spanned(): List<String> =
        getSpans(0, length, T::class.java).map { subSequence(getSpanStart(it), getSpanEnd(it)).toString() }

    @Test
    fun markdownTextIsRenderedAndStyledTextKept() {
        // Link, bold and italic markup are turned into spans, but "2*3*4" must stay literal:
        // asterisks between digits are not emphasis.
        val text = StringResolver.resolve("Read the [terms](https://example.org/t), **now**\nor *later* 2*3*4", context) as Spanned
        assertEquals("Read the terms, now\nor later 2*3*4", text.toString())
        assertEquals(listOf("terms"), text.spanned<URLSpan>())
        assertEquals("https://example.org/t", text.getSpans(0, text.length, URLSpan::class.java).single().url)
        val styles = text.getSpans(0, text.length, StyleSpan::class.java).associate { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it.style }
        assertEquals(mapOf("now" to Typeface.BOLD, "later" to Typeface.ITALIC), styles)

        val styled = SpannableString("**as given**")
        // Already-spanned input comes back as the very same object, its asterisks left unparsed.
        assertSame(styled, StringResolver.resolve(styled, context))
    }

    @Test
    fun placeholdersTakeTheServerStringsAndUnknownOnesStay() {
        // Only placeholders with a value in the map are replaced; {unknown} is left as written.
        assertEquals("Hello Ann, {unknown}", "Hello {name}, {unknown}".resolve(mapOf("name" to "Ann")).toString())
        // With "plain" the tags stay as text; with "HTML" they are parsed, so only "x" remains.
        assertEquals("<b>x</b>", formatText("<b>x</b>", "plain"))
        assertEquals("x", formatText("<b>x</b>", "HTML").toString())
    }
}
