@file:JvmName("TextFormatting")

package com.ixrevan.sns.internal.core.common

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/** Renders HTML markup. */
private fun html(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Renders the markdown the SDK's texts use (links, bold, italics, line breaks), HTML tags included. */
private fun markdown(text: String): Spanned = html(text.resolve())

/** Markdown links, bold, italics and line breaks turned into HTML. */
fun String.resolve(): String = replace(Regex("""\[([^\]]*)]\(([^)\s]*)\)"""), "<a href=\"$2\">$1</a>")
    .replace(Regex("""\*\*(.+?)\*\*"""), "<b>$1</b>")
    .replace(Regex("""(?<![*\w])\*(?!\s)(.+?)\*(?!\w)"""), "<i>$1</i>")
    .replace("\n", "<br>")

/** `{key}` placeholders replaced by the strings of [strings]; unknown keys stay as they are. */
fun String.resolve(strings: Map<String, String>): CharSequence =
    Regex("""\{([^{}]+)}""").replace(this) { strings[it.groupValues[1]] ?: it.value }

/** The HTML of this text rendered into spans; its line breaks are kept (HTML would fold them into spaces). */
fun CharSequence.resolve(): SpannableStringBuilder = SpannableStringBuilder(html(toString().replace("\n", "<br>")))

/** [StringResolver.resolve]. */
fun resolve(text: CharSequence, context: Context): CharSequence = StringResolver.resolve(text, context)

/** This HTML text rendered into spans. */
fun String.toSpanned(context: Context): Spanned = html(this)

/** [text] rendered as [format] says: "html", "markdown", anything else plain. */
fun formatText(text: String, format: Any?): CharSequence = when (format?.toString()?.lowercase()) {
    "html" -> html(text)
    "markdown" -> markdown(text)
    else -> text
}

/**
 * The text shown for [error]: for the server's refusal (an HTTP error whose body names the error,
 * `{"errorName": ..., "description": ...}`) the level's text for it ("sns_error_<errorName>"), else
 * its description; otherwise the string the message names as a key, else the message itself.
 */
internal fun getErrorMessage(error: Throwable, strings: StringResources?): String {
    val body = (error as? HttpException)?.response()?.errorBody()?.let { body ->
        // the body stays readable for others: it is peeked, not consumed
        runCatching { Json.parseToJsonElement(body.source().peek().readUtf8()).jsonObject }.getOrNull()
    }
    val name = body?.get("errorName")?.jsonPrimitive?.contentOrNull
    val description = body?.get("description")?.jsonPrimitive?.contentOrNull
    return name?.let { strings?.strings?.get("sns_error_$it") } ?: description
        ?: error.message?.let { strings?.strings?.get(it) ?: it }.orEmpty()
}

/** Resolves the SDK's texts for display: markdown and HTML into spans. */
object StringResolver {
    /** Already styled text is kept; plain text is rendered as markdown. */
    @JvmStatic
    fun resolve(text: CharSequence, context: Context): CharSequence = if (text is Spanned) text else markdown(text.toString())

    @JvmStatic
    fun resolveHtml(text: String, locale: Locale?): CharSequence? = html(text)

    @JvmStatic
    fun resolveSpanned(text: String, locale: Locale?): CharSequence? = markdown(text)
}

object LabelFormatter {
    /** HTML labels are rendered, others kept. */
    @JvmStatic
    fun format(text: CharSequence, context: Context, isHtml: Boolean): CharSequence =
        if (isHtml && text !is Spanned) html(text.toString()) else text
}

object MarkdownText {
    @JvmStatic
    fun render(text: CharSequence, context: Context): CharSequence = markdown(text.toString())
}
