/*
 * Checks how ProofOfAddressViewModel's Continue depends on the step settings, with no fragment
 * around it. The view model is built on a ServiceContainer aimed at the stub server, and its
 * SettingsUseCase hands out queued answers in order. Each round feeds an empty pick, presses
 * Continue and waits for the first finish or continue event. At the end the server is checked for
 * uploads under the container's token.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.presentation.base.FinishEvent
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.domain.DocumentsUploaderImpl
import com.ixrevan.sns.internal.features.domain.SettingsUseCase
import com.ixrevan.sns.internal.features.domain.StepSettings
import com.ixrevan.sns.internal.features.domain.DocumentsInteractor
import com.ixrevan.sns.internal.features.domain.documents.DocumentsRepositoryUseCase
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdSettingsUseCase
import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties
import com.ixrevan.sns.internal.features.presentation.utils.ContinueEvent
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OldProofOfAddressRulesTest {
    @get:Rule val levels = StubLevels()
    private val server = levels.server("photos.json")

    /** Each pick fetches the settings: Continue submits while enabled, else moves on unsent; a failed fetch keeps the last. */
    @Test
    fun continueSubmitsOnlyWhileTheSettingsAllowIt() {
        // Four answers for the four rounds, in order: enabled, disabled, a failure and a null
        // value; each fetch takes one, and one more fetch would find the deque empty and
        // removeFirst would throw.
        val answers = ArrayDeque(listOf(Result.success(StepSettings(true)), Result.success(StepSettings(false)),
            Result.failure(IllegalStateException("offline")), Result.success(StepSettings(null))))
        // The second argument, "rules", is the same key later passed to server.documents, so the
        // last assert reads this container's uploads.
        val services = ServiceContainer(server.url, "rules")
        val document = Document(StepTypeValue("PROOF_OF_RESIDENCE"))
        val vm = ProofOfAddressViewModel(
            document, SavedStateHandle(), services.commonRepository.value, services.dynamicRepository.value, services.sessionData,
            DocumentsInteractor(services.commonRepository.value, services.dynamicRepository.value),
            DocumentPicker(document, DocumentsUploaderImpl(services.documentsApi.value)), MrtdSettingsUseCase(services),
            object : SettingsUseCase { override suspend fun getSettings() = answers.removeFirst() },
            DocumentsRepositoryUseCase(services.sessionData),
        )
        // Picks an empty set of bitmaps and properties, presses Continue, then blocks for up to 5
        // s on events; events other than FinishEvent and ContinueEvent are skipped, and
        // withTimeout throws if neither comes.
        fun continueAfterPick(): ViewAction {
            vm.handlePickedDocuments(BitmapsWithProperties(emptyMap<String, Any>(), emptyMap<String, Any>()), emptyList())
            vm.onContinue()
            return runBlocking { withTimeout(5_000) { vm.events.first { it is FinishEvent || it == ContinueEvent } } } as ViewAction
        }
        // The first answer enables the step, so Continue submits.
        assertEquals(ContinueEvent, continueAfterPick())
        // Disabled, then a failed fetch that keeps the disabled setting, then null: each of the
        // three rounds finishes with Completed.
        repeat(3) { assertEquals(FinishReason.Completed(), (continueAfterPick() as FinishEvent).reason) }
        // With only empty picks, no document reached the server for this token, not even in the
        // enabled round.
        assertEquals(emptyList<Any>(), server.documents("rules"))
    }
}
