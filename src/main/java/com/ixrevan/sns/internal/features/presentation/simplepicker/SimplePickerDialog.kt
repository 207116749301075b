/*
 * Shows a searchable list of picker items passed in the "extra_items" argument and hands the
 * chosen one to selectionTarget. The host sets selectionTarget and onDismissCallback as plain
 * properties after creating the dialog, so neither survives recreation, and a restored dialog
 * without a target dismisses itself. Picking, the close button, cancelling and dismissing all lead
 * to onDismissCallback.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.features.presentation.common.BaseDialogFragment

internal class SimplePickerDialog : BaseDialogFragment() {

    /**
     * Receives the picked item; while it is null, a pick only dismisses the dialog.
     */
    var selectionTarget: SimplePickerMarker? = null
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Cancelling by back press or an outside touch also reaches the callback through this path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Dialog was recreated and all internal states are lost
            // best action to dismiss, as we actually unable to restore this state
            if (selectionTarget == null) {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val context = requireContext()
            // Custom icon from the icon handler, bundled close icon otherwise
            val closeDrawable = DebugFlags.iconHandler
                .onResolveIcon(context, SNSIconHandler.SNSCommonIcons.CLOSE.imageName)
                ?: context.resources.getDrawable(R.drawable.sns_ic_close, context.theme)
            toolbar.setCloseButtonDrawable(closeDrawable)
            toolbar.setOnCloseButtonClickListener(::onCloseClick)

            setupInput(searchInput)

            // Entries that are not SimplePickerItem are dropped, and a missing array gives an
            // empty list.
            val items = requireArguments().getParcelableArray("extra_items")
                ?.filterIsInstance<SimplePickerItem>()
                .orEmpty()

            val adapter = PickerAdapter(items, ::onItemPicked)
            // The watcher is given the same adapter instance that the recycler shows.
            searchInput.editText?.addTextChangedListener(PickerTextWatcher(adapter, searchInput))
            recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                setupRecycler()
                this.adapter = adapter
            }
            hiddenView.visibility = View.GONE
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The target is updated before dismiss is called, so onDismissCallback runs after the
     * selection is stored.
     */
    private fun onItemPicked(item: SimplePickerItem) {
        selectionTarget?.run {
            setApplicantDataSelectItem(item)
        }
        dismiss()
    }

}
