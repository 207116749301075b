package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.text.Spanned
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each selection to a Footer that reuses the same footer text and action label.
 */
internal class ViewStateMapper(
    private val collector: FlowCollector<Footer>,
    private val footerText: Spanned,
    private val actionText: CharSequence?,
) : FlowCollector<SelectableItem?> {
    override suspend fun emit(value: SelectableItem?) {
        collector.emit(
            Footer(
                footerText,
                ActionButton(
                    actionText,
                    enabled = value != null,
                )
            )
        )

    }

}
