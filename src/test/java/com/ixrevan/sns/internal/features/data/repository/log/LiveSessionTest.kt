package com.ixrevan.sns.internal.features.data.repository.log

import com.ixrevan.sns.internal.core.analytics.EventBuilder
import com.ixrevan.sns.internal.core.analytics.PrimaryAction
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.repository.socket.WebSocketRepository.ConnectionState
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.log.LoggerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LiveSessionTest {
    private val server = StubServer().start()
    private val token = "applicant-live"

    @After
    fun stop() = server.stop()

    @Test
    fun socketLogLinesAndAnalyticsReachTheServer() = runBlocking {
        val container = ServiceContainer(server.url, token)
        val socket = container.webSocketRepository.value
        val message = async(Dispatchers.IO) { withTimeout(10_000) { socket.socketDataFlow.first() } }
        withTimeout(10_000) { socket.connectionStateFlow.first { it == ConnectionState.CONNECTED } }
        withTimeout(10_000) { while (server.openSockets(token) != 1) delay(20) }

        // a move on the server reaches the open socket
        val navigation = container.navigationRepository.value
        navigation.goNext(navigation.fetchState(true).getOrThrow().version!!).getOrThrow()
        assertTrue(message.await().contains("APPLICANT_DATA"))

        // only the lines of remote (KIBANA) loggers leave the device
        Logger2.withTypes(listOf(LoggerType.KIBANA)).e("Tag", "remote line")
        Logger2.d("Tag", "local line")
        EventBuilder().screen(Screen.RestrictionsScreen, "EMAIL_VERIFICATION", null).action(PrimaryAction.NfcScan).send(true)
        withTimeout(10_000) {
            while (server.logLines(token).isEmpty() || server.analyticsEvents(token).isEmpty()) delay(20)
        }
        val lines = server.logLines(token).map { it.toString() }
        assertEquals(1, lines.size)
        assertTrue(lines[0].contains("remote line") && lines[0].contains("error"))
        assertTrue(server.analyticsEvents(token).single().toString().contains("RestrictionsScreen.NfcScan"))
    }
}
