package com.ixrevan.sns.internal.core.presentation.form.model

import android.graphics.drawable.Drawable
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldDto

/**
 * One row of a form (FormAdapter gives each class its row kind). [key] names the form section the
 * field belongs to and [field] is the field as the server describes it; the pair identifies the
 * field's value in FormFieldState. Other names of the same members: `key()`, `dto`, `fieldDto()`.
 */
sealed class FormItem {
    abstract val key: String?
    abstract val field: FieldDto
    abstract val error: CharSequence?

    open val isEnabled: Boolean get() = true
    /** The key of the icon shown beside the label (resolved by the icon handler). */
    open val titleIcon: String? get() = null
    open val isTitleClickable: Boolean get() = false

    val dto: FieldDto get() = this.field
    val name: String? get() = this.field.name
    val isOptional: Boolean get() = this.field.required != true
    fun key(): String? = key
    fun fieldDto(): FieldDto = this.field

    /** The form section key (FormValueResolver's name for [key]). */
    fun getValue(): String? = key

    /** What names the field's value in its section (FormValueResolver): the field's id. */
    fun getDescriptor(): FieldDescriptor = FieldDescriptor(this.field.id)

    /** A payload DiffUtil compares instead of the whole item; none by default. */
    open fun diffPayload(): Any? = null

    /** This item showing [error] ([withError]). */
    internal abstract fun copyWithError(error: CharSequence?): FormItem

    enum class ItemState { DEFAULT, LOADING }

    class Action {
        enum class Type { NORMAL, DANGEROUS }
    }
}

/** [this] item showing [error]. */
fun FormItem.withError(error: CharSequence?): FormItem = copyWithError(error)

/** Rows that show something and hold no value of the applicant's. */
sealed class PassiveFormItem : FormItem()

/** The form's title (its label). */
data class AddressField(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : PassiveFormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A subtitle line. */
data class DateField(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : PassiveFormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A paragraph of description. Other name: TextItem, built from a field whose description is the paragraph. */
data class SliderField(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : PassiveFormItem() {
    constructor(field: FieldDto, key: String?, error: CharSequence?) : this(key, field.copy(label = field.description), error)

    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A section heading. Other name: SectionItem (field first). */
data class DropdownField(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : PassiveFormItem() {
    constructor(field: FieldDto, key: String?) : this(key, field)

    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** Blank space. */
data class SelectField(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : PassiveFormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A divider line. Other name: DividerFormItem (built with its section key only). */
data class ReadOnlyField(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : PassiveFormItem() {
    constructor(key: String?) : this(key, FieldDto("divider"))

    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A field the applicant doesn't see (a phone's country code, ...). */
data class InternalField(val id: String?, val fieldDto: FieldDto, override val error: CharSequence? = null) : PassiveFormItem() {
    override val key get() = id
    override val field get() = fieldDto
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A clickable action line. */
data class ActionFormItem(
    override val key: String?,
    override val field: FieldDto,
    @JvmField val text: CharSequence?,
    @JvmField val icon: Drawable? = null,
    @JvmField val type: Action.Type = Action.Type.NORMAL,
    @JvmField val action: FormAction = FormAction(field.id),
    override val error: CharSequence? = null,
) : PassiveFormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** An info banner with an action text; a click on it is [action]. */
data class ChoiceField(
    override val key: String?,
    override val field: FieldDto,
    @JvmField val text: CharSequence?,
    @JvmField val actionText: CharSequence? = null,
    @JvmField val action: FormAction = FormAction(field.id),
    override val error: CharSequence? = null,
) : PassiveFormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/**
 * A one-line text input; [masks] are input masks ('#' a digit), [inputHidden] hides the input.
 * Other name: TextFormItem (field first; [isEnabled] false for a read-only field, [formId] new with
 * each build of the form, so its rows count as changed and are bound again).
 */
data class DocumentField(
    override val key: String?,
    override val field: FieldDto,
    @JvmField val masks: List<String>? = null,
    @JvmField val inputHidden: Boolean = false,
    override val error: CharSequence? = null,
    override val titleIcon: String? = null,
    override val isEnabled: Boolean = true,
    @JvmField val formId: String? = null,
) : FormItem() {
    constructor(
        field: FieldDto,
        key: String?,
        titleIcon: String?,
        isEnabled: Boolean = true,
        error: CharSequence? = null,
        formId: String? = null,
    ) : this(key, field, null, false, error, titleIcon, isEnabled, formId)

    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A text input of several lines. */
data class TextAreaFormItem(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : FormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A yes/no checkbox. */
data class BoolFormItem(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : FormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A date; [hasDateLimit] allows only days up to today. */
data class CalendarFormItem(
    override val key: String?,
    override val field: FieldDto,
    @JvmField val hasDateLimit: Boolean = false,
    override val error: CharSequence? = null,
) : FormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A date and time. */
data class DateTimeFormItem(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : FormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** A phone number with its country out of [countries] (code to name). */
data class PhoneField(
    override val key: String?,
    override val field: FieldDto,
    @JvmField val countries: Map<String, String>,
    @JvmField val defaultCode: String? = null,
    override val error: CharSequence? = null,
) : FormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** One country out of [countries] (code to name); [isEnabled] and [formId] as in [DocumentField]. */
data class SelectionCountryFormItem(
    override val key: String?,
    override val field: FieldDto,
    @JvmField val countries: Map<String, String>,
    override val error: CharSequence? = null,
    override val titleIcon: String? = null,
    override val isEnabled: Boolean = true,
    @JvmField val formId: String? = null,
) : FormItem() {
    constructor(
        key: String?,
        field: FieldDto,
        countries: Map<String, String>,
        titleIcon: String?,
        isEnabled: Boolean,
        error: CharSequence?,
        formId: String?,
    ) : this(key, field, countries, error, titleIcon, isEnabled, formId)

    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** Several countries out of [countries] (code to name). */
data class CountryField(
    override val key: String?,
    override val field: FieldDto,
    @JvmField val countries: Map<String, String>,
    override val error: CharSequence? = null,
) : FormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** One option of the field's options, as radio buttons. */
data class NumberField(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : FormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** One option of the field's options, from a list. */
data class ListField(override val key: String?, override val field: FieldDto, override val error: CharSequence? = null) : FormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** Any number of the field's options, as checkboxes; an [icon] beside the label makes the label's links clickable. */
data class FileField(
    override val key: String?,
    override val field: FieldDto,
    @JvmField val icon: String? = null,
    override val error: CharSequence? = null,
) : FormItem() {
    override val titleIcon: String? get() = icon
    override val isTitleClickable: Boolean get() = icon != null
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/**
 * One attached file: [fileName]/[fileType] of the attached file, [attachment] what it came with;
 * [selection] a file being picked (the field is incomplete meanwhile). A null [fileList] shows no file.
 */
data class CheckboxField(
    override val key: String?,
    override val field: FieldDto,
    @JvmField val label: String? = field.placeholder,
    @JvmField val fileName: String? = null,
    @JvmField val fileType: String? = null,
    @JvmField val attachment: Any? = null,
    @JvmField val fileList: List<String>? = null,
    @JvmField val selection: String? = null,
    @JvmField val state: ItemState = ItemState.DEFAULT,
    @JvmField val fileState: ItemState = ItemState.DEFAULT,
    override val error: CharSequence? = null,
) : FormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/**
 * Several attached files: [names] their names by id, [files] files still being picked (the field is
 * incomplete meanwhile), [fileStates] one state per attached file.
 */
data class MultiFileFormItem(
    override val key: String?,
    override val field: FieldDto,
    @JvmField val label: String? = field.placeholder,
    @JvmField val names: Map<String, String>? = null,
    @JvmField val attachmentsList: List<FileAttachment>? = null,
    @JvmField val files: List<String>? = null,
    @JvmField val state: ItemState = ItemState.DEFAULT,
    @JvmField val fileStates: List<ItemState> = emptyList(),
    override val error: CharSequence? = null,
) : FormItem() {
    override fun copyWithError(error: CharSequence?) = copy(error = error)
}

/** The name of a field's value in its form section: [name] is the field's id. */
class FieldDescriptor(@JvmField val name: String?)

/** A file attached to a field. */
data class FileAttachment(val id: String, val fileName: String?)

/** What a click on an action row or banner asks for: [key] names it. */
data class FormAction(val key: String? = null)

typealias FieldAction = FormAction

typealias SectionItem = DropdownField

typealias TextFormItem = DocumentField

typealias DividerFormItem = ReadOnlyField

typealias TextItem = SliderField

enum class FieldError { REQUIRED, NOT_VALID }

object FieldValidator {
    /** REQUIRED for a required field without a value. */
    fun validate(dto: FieldDto, value: String?): FieldError? =
        if (dto.required == true && value.isNullOrBlank()) FieldError.REQUIRED else null
}

object FormItemDiff {
    fun compute(item: FormItem, previous: Any?): Any? = item.diffPayload() ?: previous
}
