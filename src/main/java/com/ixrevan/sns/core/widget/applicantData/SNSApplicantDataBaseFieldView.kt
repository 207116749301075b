package com.ixrevan.sns.core.widget.applicantData

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.SNSTextInputEditText
import com.ixrevan.sns.core.widget.SNSTextInputLayout

/**
 * One row of the applicant data form: the field's label (with an optional icon and links), an
 * example line, the field's own input below, and an error line. Rows that edit text keep it in a
 * text field ([inputLayout]); the error then shows on that field. Text edits by the user (not the
 * ones made while binding) go to [textChangedCallback].
 */
abstract class SNSApplicantDataBaseFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    protected val titleView = SNSSubtitle2TextView(context).apply {
        setTextColor(context.getColor(R.color.sns_contentStrong))
        isVisible = false
    }
    private val exampleView = SNSSubtitle2TextView(context).apply {
        setTextColor(context.getColor(R.color.sns_contentWeak))
        isVisible = false
    }
    private val errorView = SNSSubtitle2TextView(context).apply {
        setTextColor(context.getColor(R.color.sns_contentCritical))
        isVisible = false
    }
    /** Where subclasses put their own views, between the example line and the error line. */
    protected val content = LinearLayout(context).apply { orientation = VERTICAL }
    private var input: TextInputLayout? = null
    private var silent = false

    init {
        orientation = VERTICAL
        val margin = resources.getDimensionPixelSize(R.dimen.sns_margin_small)
        setPadding(margin * 2, margin, margin * 2, margin)
        addView(titleView)
        addView(exampleView)
        addView(content)
        addView(errorView)
    }

    /** Whether the label shows above the field (rows that show it themselves say no). */
    protected open fun showsLabel(): Boolean = true

    val inputLayout: TextInputLayout?
        get() = input

    val editText: EditText?
        get() = input?.editText

    /** Adds the text field of this row; the label is shown above it, so the field has no floating hint. */
    protected fun <T : TextInputLayout> addInput(layout: T, editText: EditText = SNSTextInputEditText(layout.context)): T {
        layout.isHintEnabled = false
        layout.addView(editText)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (!silent) textChangedCallback?.invoke(s?.toString())
            }
        })
        input = layout
        content.addView(layout)
        return layout
    }

    /** A text field that is not typed into: a click on it calls [onClick] (pickers). */
    protected fun addPickerInput(onClick: () -> Unit): SNSTextInputLayout {
        val layout = addInput(SNSTextInputLayout(context))
        editText?.apply {
            isFocusable = false
            isCursorVisible = false
            setOnClickListener { if (isEnabled) onClick() }
        }
        return layout
    }

    /** Sets the field's text without telling [textChangedCallback]. */
    protected fun setTextSilently(text: CharSequence?) {
        silent = true
        editText?.setText(text)
        silent = false
    }

    var label: CharSequence = ""
        set(value) {
            field = value
            titleView.text = withClickableLinks(value)
            titleView.isVisible = value.isNotEmpty() && showsLabel()
        }

    var example: CharSequence? = null
        set(value) {
            field = value
            exampleView.text = value
            exampleView.isVisible = !value.isNullOrEmpty()
        }

    var hint: CharSequence?
        get() = editText?.hint
        set(value) {
            editText?.hint = value
        }

    var error: CharSequence? = null
        set(value) {
            field = value
            val layout = input
            if (layout != null) {
                layout.error = value
            } else {
                errorView.text = value
                errorView.isVisible = !value.isNullOrEmpty()
            }
        }

    var titleIcon: Drawable? = null
        set(value) {
            field = value
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, value, null)
        }

    /** Called with a link's address when a link in the label is clicked; without it, [onLinkClicked] is. */
    var onTitleClickCallback: ((String) -> Unit)? = null

    var onLinkClicked: (() -> Unit)? = null

    var textChangedCallback: ((String?) -> Unit)? = null

    /** The field's text. */
    open var value: String
        get() = editText?.text?.toString().orEmpty()
        set(value) {
            setTextSilently(value)
        }

    /** Clears what an earlier bind left: callbacks, error, icon and text. */
    open fun reset() {
        textChangedCallback = null
        onTitleClickCallback = null
        onLinkClicked = null
        error = null
        titleIcon = null
        setTextSilently(null)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        input?.isEnabled = enabled
        for (i in 0 until content.childCount) content.getChildAt(i).isEnabled = enabled
    }

    private fun withClickableLinks(text: CharSequence): CharSequence {
        if (text !is Spanned) return text
        val links = text.getSpans(0, text.length, URLSpan::class.java)
        if (links.isEmpty()) return text
        titleView.movementMethod = LinkMovementMethod.getInstance()
        return SpannableString(text).apply {
            links.forEach { link ->
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onTitleClickCallback?.invoke(link.url) ?: onLinkClicked?.invoke()
                    }
                }, getSpanStart(link), getSpanEnd(link), getSpanFlags(link))
                removeSpan(link)
            }
        }
    }
}
