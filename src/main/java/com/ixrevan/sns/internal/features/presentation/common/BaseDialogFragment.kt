package com.ixrevan.sns.internal.features.presentation.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSTextInputLayout
import com.ixrevan.sns.databinding.SnsPickerDialogBinding

/** A full-screen picker dialog: a toolbar, a search field, a list and a line shown when the list is empty. */
internal abstract class BaseDialogFragment : DialogFragment() {

    var binding: SnsPickerDialogBinding? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_SNSCore)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SnsPickerDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The search field: one line, its hint from the searchable list. */
    protected fun setupInput(input: SNSTextInputLayout) {
        input.isHintEnabled = false
        input.editText?.hint = getString(android.R.string.search_go)
    }

    /** Lines between the list's rows. */
    protected fun RecyclerView.setupRecycler() {
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }
}
