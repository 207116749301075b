/*
 * Maps each screen update of the MRTD read flow onto one of three view groups and fills in their
 * contents. MrtdStateObserver is called with untyped values, keeps only MrtdLayoutUpdate
 * instances, and drops them while the fragment has no view. For each update it records a coarse
 * LayoutState on the handler and toggles the intro, reading and result groups. It then lets the
 * handler apply that state and render the update, and finally sets titles, subtitles, progress or
 * the intro animation by update type.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixrevan.sns.R

/**
 * Coarse layout phase. Listening and reading share READING, and any update that is not intro,
 * listening, reading or complete falls to RESULT_ERROR.
 */
private enum class LayoutState {
    INTRO,
    READING,
    RESULT_SUCCESS,
    RESULT_ERROR
}

/** Renders each layout update on the screen ([MrtdLayoutHandler.onViewCreated]). */
internal class MrtdStateObserver(private val handler: MrtdLayoutHandler) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val update = value as? MrtdLayoutUpdate ?: return
        // Updates that arrive while the fragment has no view are dropped, not queued.
        val view = handler.fragment.view ?: return
        handler.state = when (update) {
            is MrtdIntroState -> LayoutState.INTRO
            is MrtdListeningState, is MrtdReadingState -> LayoutState.READING
            is MrtdCompleteState -> LayoutState.RESULT_SUCCESS
            else -> LayoutState.RESULT_ERROR
        }
        // Exactly one group is visible for intro, listening, reading, complete and error updates.
        // Any other update type sets RESULT_ERROR but leaves all three groups hidden.
        view.findViewById<View>(R.id.sns_intro_group).visibility = if (update is MrtdIntroState) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.sns_reading_group).visibility =
            if (handler.state == LayoutState.READING) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.sns_result_group).visibility =
            if (update is MrtdCompleteState || update is MrtdErrorState) View.VISIBLE else View.GONE
        // applyState and render run after visibility is set and before the per-type contents
        // below.
        handler.applyState()
        handler.render(update)
        // Local helper that writes text to a TextView found by id; a null value leaves the view
        // empty.
        val text = { id: Int, value: CharSequence? -> view.findViewById<TextView>(id).text = value }
        when (update) {
            is MrtdIntroState -> {
                view.findViewById<LottieAnimationView>(R.id.sns_intro_animation)
                    .setAnimation(MrtdLayoutHandler.getInstructionConfig(handler).instructionRes)
                handler.resultHandler.bindState(update)
            }
            is MrtdListeningState -> { text(R.id.sns_reading_title, update.title); text(R.id.sns_reading_subtitle, update.subtitle) }
            is MrtdReadingState -> {
                text(R.id.sns_reading_title, update.title)
                text(R.id.sns_reading_subtitle, update.subtitle)
                view.findViewById<LinearProgressIndicator>(R.id.sns_reading_progress).progress = update.progress
            }
            is MrtdCompleteState -> { text(R.id.sns_result_title, update.title); text(R.id.sns_result_subtitle, null) }
            is MrtdErrorState -> { text(R.id.sns_result_title, update.title); text(R.id.sns_result_subtitle, null) }
            else -> Unit
        }
    }
}
