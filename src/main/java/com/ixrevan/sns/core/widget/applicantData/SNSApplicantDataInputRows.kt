package com.ixrevan.sns.core.widget.applicantData

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import android.content.ContextWrapper
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.ixrevan.sns.core.widget.SNSCheckBox
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout
import com.ixrevan.sns.core.widget.SNSTextInputLayout
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** A text field of several lines. */
class SNSApplicantDataTextAreaFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {
    init {
        addInput(SNSTextInputLayout(context)).editText?.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            minLines = 3
        }
    }
}

/** A yes/no field: one checkbox whose text is the field's label. */
class SNSApplicantDataBoolFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {

    private val checkBox = SNSCheckBox(context).apply {
        setOnCheckedChangeListener { _, checked -> onCheckedChanged?.invoke(checked) }
    }

    init {
        content.addView(checkBox)
    }

    override fun showsLabel() = false

    var onCheckedChanged: ((Boolean) -> Unit)? = null

    @get:JvmName("isChecked")
    var checked: Boolean
        get() = checkBox.isChecked
        set(value) {
            checkBox.isChecked = value
        }

    fun setText(text: CharSequence?) {
        checkBox.text = text
    }

    override fun reset() {
        super.reset()
        onCheckedChanged = null
    }
}

/** The activity that shows this view's pickers, if there is one. */
private tailrec fun Context.activity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.activity()
    else -> null
}

/** Turns the UTC midnight a date picker answers with into the same day at local midnight. */
private fun localDay(utcMillis: Long): Calendar {
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcMillis }
    return Calendar.getInstance().apply {
        clear()
        set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
    }
}

/** A date field: a click opens the date picker, within the limits set by [setConstraints]. */
open class SNSApplicantDataCalendarFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {

    private var constraints: CalendarConstraints? = null

    init {
        addPickerInput(::pick)
    }

    protected open val format: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

    var selectedDate: Date? = null
        set(value) {
            field = value
            setTextSilently(value?.let { format.format(it) })
        }

    fun setConstraints(constraints: CalendarConstraints) {
        this.constraints = constraints
    }

    private fun pick() {
        val activity = context.activity() ?: return
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(label)
            .apply { constraints?.let { setCalendarConstraints(it) } }
            .build()
        picker.addOnPositiveButtonClickListener { millis -> onDayPicked(localDay(millis)) }
        picker.show(activity.supportFragmentManager, "SNSDatePicker")
    }

    protected open fun onDayPicked(day: Calendar) = onPicked(day.time)

    protected fun onPicked(date: Date) {
        selectedDate = date
        textChangedCallback?.invoke(value)
    }
}

/** A date and time field: after the day, a time picker asks for the time. */
class SNSApplicantDataDateTimeFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataCalendarFieldView(context, attrs) {

    override val format: DateFormat
        get() = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    override fun onDayPicked(day: Calendar) {
        val activity = context.activity() ?: return
        val picker = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).build()
        picker.addOnPositiveButtonClickListener {
            day.set(Calendar.HOUR_OF_DAY, picker.hour)
            day.set(Calendar.MINUTE, picker.minute)
            onPicked(day.time)
        }
        picker.show(activity.supportFragmentManager, "SNSTimePicker")
    }
}

/**
 * A phone number field with the country's mark (see PhoneKit). The form gives it the rules that
 * turn the typed text into the stored number ([phoneNumberPurifier]) and check it
 * ([phoneNumberValidator]).
 */
class SNSApplicantDataPhoneFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {

    val phoneInputLayout: SNSFlaggedInputLayout = addInput(SNSFlaggedInputLayout(context)).apply {
        editText?.inputType = InputType.TYPE_CLASS_PHONE
    }

    var phoneNumberPurifier: ((String) -> String)? = null

    var phoneNumberValidator: (() -> Boolean)? = null

    fun updateValueSilently(value: String) {
        setTextSilently(value)
    }

    /** Forgets the number and the rules of an earlier bind. */
    fun clear() {
        setTextSilently(null)
        phoneNumberPurifier = null
        phoneNumberValidator = null
    }
}
