package com.ixrevan.sns.internal.features.presentation.utils

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.features.data.model.common.Document

/**
 * Tells a document's picker what follows its first page ([getSecondSideStep]): under [SecondSidePolicy.AlwaysPrompt] the
 * user is asked once whether the document has another side; under [SecondSidePolicy.Backend] the server's check of the
 * upload decides, so the screen goes on. The answer is kept in [handle], so it is not asked again after a restore.
 */
internal open class SecondSideDialogHelper(
    private val handle: SavedStateHandle,
    private val document: Document,
    private val policy: SecondSidePolicy,
) {
    private val key get() = "secondSideAnswered_${document.type.value}"

    /** Whether the user answered the prompt. */
    var answered: Boolean
        get() = handle.get<Boolean>(key) == true
        set(value) { handle[key] = value }

    /** What follows once [pages] pages are held. */
    fun getSecondSideStep(pages: Int): SecondSideStep = when {
        pages != 1 || answered -> SecondSideStep.Proceed
        policy == SecondSidePolicy.AlwaysPrompt -> SecondSideStep.Prompt
        else -> SecondSideStep.Proceed
    }
}

/** The proof-of-address pickers' name for the helper. */
internal class SecondSideHandler(handle: SavedStateHandle, document: Document, policy: SecondSidePolicy) :
    SecondSideDialogHelper(handle, document, policy)
