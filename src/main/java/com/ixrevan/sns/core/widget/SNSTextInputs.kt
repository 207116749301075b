package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.sns.R

/** An outlined text field with a label, hint and error line. */
open class SNSTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputOutlinedStyle,
) : TextInputLayout(context, attrs, defStyleAttr)

/**
 * The editor of an SNSTextInputLayout. With input masks set, typed text is laid out along the first
 * mask long enough for it: in a mask, '#' takes the next typed character and any other character
 * is written as it stands. Without masks the text is left as typed.
 */
class SNSTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {

    private var masks: List<String> = emptyList()
    private var formatting = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                if (formatting || masks.isEmpty()) return
                val formatted = applyMask(s.toString())
                if (formatted != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, formatted)
                    formatting = false
                }
            }
        })
    }

    fun setMasksString(masks: List<String>) {
        this.masks = masks
        text?.let { setText(it.toString()) }
    }

    private fun applyMask(text: String): String {
        val literals = masks.flatMap { mask -> mask.filter { it != '#' }.toList() }.toSet()
        val slots = { mask: String -> mask.count { it == '#' } }
        val byRaw = masks.sortedBy(slots).map { it to unmask(text, it, literals) }
        val (mask, raw) = byRaw.firstOrNull { slots(it.first) >= it.second.length } ?: byRaw.maxBy { slots(it.first) }
        val out = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next >= raw.length) break
            if (c == '#') out.append(raw[next++]) else out.append(c)
        }
        return out.toString()
    }

    private fun unmask(text: String, mask: String, literals: Set<Char>): String {
        val raw = StringBuilder()
        var m = 0
        for (ch in text) {
            if (m < mask.length && mask[m] != '#' && mask[m] == ch) { m++; continue }
            if (ch in literals && !ch.isLetterOrDigit()) continue
            raw.append(ch)
            while (m < mask.length && mask[m] != '#') m++
            m++
        }
        return raw.toString()
    }
}

/**
 * A country's mark: a rounded box with the country's ISO code, standing in for its flag.
 */
class SNSFlagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var countryCode: String? = null
        set(value) {
            field = value
            text = value?.uppercase()
        }

    init {
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.sns_contentStrong))
        background = GradientDrawable().apply {
            setColor(context.getColor(R.color.sns_fieldBackground))
            cornerRadius = resources.getDimension(R.dimen.sns_field_corner_radius) / 2
        }
        val padding = resources.getDimensionPixelSize(R.dimen.sns_margin_small) / 2
        setPadding(padding * 2, padding, padding * 2, padding)
    }
}

/**
 * A text field that shows the chosen country's mark before the text. A click on the mark calls
 * [onCountryClick].
 */
class SNSFlaggedInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SNSTextInputLayout(context, attrs) {

    var onCountryClick: (() -> Unit)? = null

    var countryCode: String? = null
        set(value) {
            field = value
            prefixText = value?.uppercase()?.let { "$it  " }
        }

    init {
        prefixTextView.setOnClickListener { onCountryClick?.invoke() }
    }
}
