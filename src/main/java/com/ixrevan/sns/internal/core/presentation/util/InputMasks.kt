package com.ixrevan.sns.internal.core.presentation.util

import android.text.InputType
import android.widget.EditText
import com.ixrevan.sns.internal.features.data.model.common.BasicValue
import com.ixrevan.sns.internal.features.data.model.common.NumberValue
import com.ixrevan.sns.internal.features.data.model.common.ValueType

/** Input rules of a field's value type: numbers take the number keyboard. */
object InputMasks {
    fun apply(editText: EditText, type: ValueType) {
        if (type is BasicValue && type.type == "number") {
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }
}

object ValueUtils {
    /** Whether [count] values meet [type]'s count rule (its count or within its range; a plain type up to its limit). */
    fun matchesCount(type: ValueType, count: String): Boolean {
        val n = count.toIntOrNull() ?: return false
        return when (type) {
            is NumberValue -> n in type.range.min..type.range.max
            is BasicValue -> n <= type.limit
            else -> true
        }
    }
}
