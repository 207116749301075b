package com.ixrevan.sns.internal.core.common

import android.animation.LayoutTransition
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Shows [text], or hides the view (GONE) when it is null or empty. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun View.hideKeyboard() {
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}

/** Focuses [view] and opens the keyboard for it. */
fun showKeyboard(view: View) {
    view.requestFocus()
    view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Animates this group's layout changes of [transitionType] (a LayoutTransition type). */
fun ViewGroup.enableLayoutTransitions(transitionType: Int) {
    layoutTransition = (layoutTransition ?: LayoutTransition()).apply { enableTransitionType(transitionType) }
}

/** Sets the text alignment and gravity of each given view. */
fun applyAlignment(textAlignment: Int, gravity: Int, vararg views: TextView?) {
    views.forEach {
        it?.textAlignment = textAlignment
        it?.gravity = gravity
    }
}

/** A fragment's view with [id], looked up on each read; null without a view. */
class ViewIdProperty<T : View>(private val id: Int) : ReadOnlyProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.view?.findViewById(id)
}

object ViewUtils {
    /** Animates the changes of a screen's root as its content is rebuilt. */
    @JvmStatic
    fun setupRoot(root: View) {
        (root as? ViewGroup)?.enableLayoutTransitions(LayoutTransition.CHANGING)
    }

    @JvmStatic
    fun setTextOrGone(view: TextView, text: CharSequence?) = view.setTextOrHide(text)

    @JvmStatic
    fun focusAndShowKeyboard(view: View) = showKeyboard(view)
}

/** Fades views in and out. */
object ViewAnimations {
    private const val DURATION = 200L

    @JvmStatic
    fun show(view: View) {
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DURATION)
    }

    @JvmStatic
    fun hide(view: View) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(DURATION).withEndAction { view.visibility = View.GONE }
    }
}

object ClickUtils {
    @JvmStatic
    fun setOnClick(onClick: () -> Any?, view: View) = view.setOnClickListener { onClick() }

    @JvmStatic
    fun setOnClickListener(onClick: () -> Any?, view: View) = setOnClick(onClick, view)

    @JvmStatic
    fun setClickListener(onClick: () -> Any?, view: View) = setOnClick(onClick, view)
}

/** Makes the links of a text view call back with their URL instead of opening it. */
object LinkUtils {
    @JvmStatic
    fun setOnLinkClick(view: TextView, onLinkClick: (String) -> Any?) {
        val text = SpannableString(view.text ?: return)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClick(span.url)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}

object LinkClicks {
    @JvmStatic
    fun setOnLinkClickListener(view: TextView, onLinkClick: (String) -> Any?) = LinkUtils.setOnLinkClick(view, onLinkClick)
}
