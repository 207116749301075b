package com.ixrevan.sns.internal.core.presentation.base.adapter

import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState
import com.ixrevan.sns.internal.features.data.model.common.Document

/** An item of a status or step list, shown by the holder of its kind. */
sealed class AdapterItem

/** The verification status: an icon for [resultType] (none when null), a [title] and a [comment]. */
class StatusAdapterItem(
    @JvmField val resultType: SNSStepState?,
    @JvmField val title: CharSequence?,
    @JvmField val comment: CharSequence?,
) : AdapterItem()

/** One step of the level, shown as a step row in [stepState]. */
class StepAdapterItem(
    @JvmField val title: CharSequence,
    @JvmField val subtitle: CharSequence?,
    @JvmField val viewTypeInfo: SNSDocumentViewTypeInfo,
    @JvmField val stepState: SNSStepState,
) : AdapterItem()

/** The moderator's [comment] on the applicant. */
class ModeratorCommentAdapterItem(@JvmField val comment: CharSequence) : AdapterItem()

/** What a step row shows: a video identification, or the document of [documentType]. */
class SNSDocumentViewTypeInfo(@JvmField val type: Type, @JvmField val documentType: Document) {
    enum class Type { DOCUMENT, VIDEO_IDENTIFICATION }
}
