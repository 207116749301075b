package com.ixrevan.sns.core.widget.applicantData

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSFileItemView

/**
 * A file field: one line per attached file (with a remove button) and a "pick a file" line shown
 * while [showPickFile]. A file in the LOADING state shows a busy bar; the whole field in that state
 * takes no new picks.
 */
class SNSApplicantDataFileFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {

    enum class State { DEFAULT, LOADING }

    /** A file attached to the field: its id, name and type, and the attachment it came with. */
    data class Attachment(
        val id: String,
        val fileName: String?,
        val fileType: String?,
        val attachment: Any?,
    )

    private val filesView = LinearLayout(context).apply { orientation = VERTICAL }
    private val pickFileView = SNSFileItemView(context).apply {
        setOnClickListener { if (state != State.LOADING) pickFileClickListener?.invoke() }
    }

    init {
        content.addView(filesView)
        content.addView(pickFileView)
    }

    /** The view a menu of file sources anchors to. */
    internal val pickFileAnchor: View
        get() = pickFileView

    var pickFileClickListener: (() -> Unit)? = null

    var deleteFileClickListener: ((String) -> Unit)? = null

    var pickFileLabel: CharSequence = ""
        set(value) {
            field = value
            pickFileView.setText(value)
        }

    var showPickFile: Boolean = true
        set(value) {
            field = value
            pickFileView.isVisible = value
        }

    var state: State = State.DEFAULT
        set(value) {
            field = value
            pickFileView.setProgress(if (value == State.LOADING) 100 else 0, false)
        }

    /** The state of each attached file, in the order of [files]. */
    var itemStates: List<State> = emptyList()
        set(value) {
            field = value
            showFiles()
        }

    var files: List<Attachment> = emptyList()
        set(value) {
            field = value
            showFiles()
        }

    private fun showFiles() {
        filesView.removeAllViews()
        files.forEachIndexed { index, file ->
            filesView.addView(SNSFileItemView(context).apply {
                setText(file.fileName ?: file.id)
                setDescription(file.fileType)
                setStrokeDashed(false)
                setEndIcon(context.getDrawable(R.drawable.sns_ic_close))
                setEndIconVisible(true)
                setEndIconClickListener { onAttachmentClick(this@SNSApplicantDataFileFieldView, file, it) }
                setProgress(if (itemStates.getOrNull(index) == State.LOADING) 100 else 0, false)
            })
        }
    }

    /** Drops the files and listeners of the item this view showed. */
    fun cleanup() {
        pickFileClickListener = null
        deleteFileClickListener = null
        files = emptyList()
    }

    companion object {
        /** The remove button of [attachment] was clicked: its id goes to the delete listener. */
        @JvmStatic
        fun onAttachmentClick(view: SNSApplicantDataFileFieldView, attachment: Attachment, clicked: View) {
            view.deleteFileClickListener?.invoke(attachment.id)
        }
    }
}
