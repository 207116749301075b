package com.ixrevan.sns.core.presentation.form.model

import com.ixrevan.sns.internal.core.presentation.form.FieldId
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem

/** The id of this row's value (FormFieldRules.getFieldId). */
fun FormItem.toFieldId(): FieldId = FormFieldRules.getFieldId(this)
