package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.esign.ESignOtpCode
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest
import com.ixrevan.sns.internal.features.domain.esign.DownloadESignFileUseCase
import com.ixrevan.sns.internal.features.domain.esign.SubmitESignHandler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import stubserver.StubServer

/** The e-sign use cases hand the server's failures back as results (the flow itself: ESignFlowTest). */
class ESignServerFlowTest {
    private val server = StubServer().start()

    @get:Rule val cache = TemporaryFolder()

    @After
    fun stop() = server.stop()

    @Test
    fun failuresComeBackAsResults() = runBlocking {
        val repository = ServiceContainer(server.url, "esign-2").applicantRepository.value
        // no code was sent yet, and there is no second document
        assertTrue(SubmitESignHandler().submit(repository, ESignRequest(ESignOtpCode("123456"), emptyList())).isFailure)
        assertTrue(DownloadESignFileUseCase().download(cache.root, repository, 5, "x.pdf").isFailure)
    }
}
