package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.esign.ESignAgreementState
import com.ixrevan.sns.internal.features.data.model.esign.ESignDocumentAgreements
import com.ixrevan.sns.internal.features.data.model.esign.ESignOtpCode
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse.Status
import com.ixrevan.sns.internal.features.domain.esign.AcceptESignUseCase
import com.ixrevan.sns.internal.features.domain.esign.DownloadESignFileUseCase
import com.ixrevan.sns.internal.features.domain.esign.FetchESignStatusUseCase
import com.ixrevan.sns.internal.features.domain.esign.SubmitESignHandler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import retrofit2.HttpException
import stubserver.StubServer

/** The e-sign step's server side as ESignViewModel drives it: status, agreement (sends the OTP), PDF, OTP confirm. */
class ESignServerFlowTest {
    private val server = StubServer().start()

    @get:Rule val cache = TemporaryFolder()

    @After
    fun stop() = server.stop()

    @Test
    fun acceptOpenDocumentThenConfirmWithTheSentCode() = runBlocking {
        val repository = ServiceContainer(server.url, "esign-1").applicantRepository.value

        val status = FetchESignStatusUseCase().fetchStatus(repository).getOrThrow()
        assertEquals(Status.Pending, status.status)
        assertFalse(status.config!!.agreement!!.accepted!!)
        assertEquals(30, status.config!!.otp!!.resendTimeoutSec)

        val accepted = AcceptESignUseCase().accept(repository).getOrThrow()
        assertTrue(accepted.config!!.agreement!!.accepted!!)
        val code = server.lastCode!!

        val document = accepted.documents!!.single()
        val pdf = DownloadESignFileUseCase().download(cache.root, repository, document.index, document.fileName!!).getOrThrow()
        val text = pdf.readText()
        assertTrue(text.startsWith("%PDF-") && text.trimEnd().endsWith("%%EOF") && "contract.pdf" in text)

        val agreements = document.agreements!!.map { ESignAgreementState(it.id!!, true) }
        fun request(otp: String) = ESignRequest(ESignOtpCode(otp), listOf(ESignDocumentAgreements(document.id!!, agreements)))
        val wrong = SubmitESignHandler().submit(repository, request(if (code == "000000") "111111" else "000000"))
        assertEquals(400, (wrong.exceptionOrNull() as HttpException).code())

        val confirmed = SubmitESignHandler().submit(repository, request(code)).getOrThrow()
        assertTrue(confirmed.config!!.otp!!.confirmed!!)
    }

    @Test
    fun failuresComeBackAsResults() = runBlocking {
        val repository = ServiceContainer(server.url, "esign-2").applicantRepository.value
        // no code was sent yet, and there is no second document
        assertTrue(SubmitESignHandler().submit(repository, ESignRequest(ESignOtpCode("123456"), emptyList())).isFailure)
        assertTrue(DownloadESignFileUseCase().download(cache.root, repository, 5, "x.pdf").isFailure)
    }
}
