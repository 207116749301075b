package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.features.data.model.common.remote.NumberValueDto

/**
 * The value rule a field's type string encodes: "<type>" (plain, [BasicValue]), "<type>:<n>"
 * (exactly n values, [NumberValue]), "<type>:<min>-<max>" (a range, [NumberValue]) or
 * "<type>:<x.y>" (a decimal bound, [DecimalValue]).
 */
sealed class ValueType {
    companion object {
        /** The rule of [type], or null for a null or blank type. */
        fun typeOf(type: String?): ValueType? {
            if (type.isNullOrBlank()) return null
            val name = type.substringBefore(':')
            val rule = type.substringAfter(':', "")
            if (rule.isEmpty()) return BasicValue(name)
            if ('-' in rule) {
                val min = rule.substringBefore('-').toIntOrNull() ?: return BasicValue(name)
                val max = rule.substringAfter('-').toIntOrNull() ?: return BasicValue(name)
                return NumberValue(NumberValueDto(count = min.toDouble(), type = name, min = min, max = max))
            }
            rule.toIntOrNull()?.let { return NumberValue(NumberValueDto(count = it.toDouble(), type = name)) }
            rule.toDoubleOrNull()?.let { return DecimalValue(it, name) }
            return BasicValue(name)
        }

        /** The rule of [type]; a missing type is a plain value. */
        fun parse(type: String?): ValueType = typeOf(type) ?: BasicValue(type)
    }
}

/** Any number of values, up to [limit]. */
class BasicValue(val type: String?, val limit: Int = Int.MAX_VALUE) : ValueType()

/** A counted number of values. */
class NumberValue(val dto: NumberValueDto) : ValueType() {
    val range: Range
        get() = Range(dto.min ?: dto.count.toInt(), dto.max ?: dto.count.toInt())

    data class Range(val min: Int, val max: Int)
}

/** A decimal bound. */
class DecimalValue(val value: Double, val type: String?) : ValueType()
