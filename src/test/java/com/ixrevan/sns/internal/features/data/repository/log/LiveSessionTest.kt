/*
 * Drives the SDK from its first step against a stub server and checks the live channel. One socket
 * opens for the session token, and only log lines from remote-typed loggers reach the server,
 * along with analytics events. Every check waits on what the server has received rather than on
 * SDK internals, so timing is left to awaitUntil.
 */
package com.ixrevan.sns.internal.features.data.repository.log

import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.internal.core.analytics.EventBuilder
import com.ixrevan.sns.internal.core.analytics.PrimaryAction
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.log.LoggerType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LiveSessionTest {
    private val server = StubServer("welcome.json").start()
    private val token = ExampleHostActivity.TOKEN

    @After
    fun stop() = server.stop()

    @Test
    fun fromTheStartTheSocketIsOpenAndLogLinesAndAnalyticsReachTheServer() {
        SdkRun(server.url).awaitStep()
        // the SDK keeps its live socket open, with the session's token in the URL
        awaitUntil { server.openSockets(token) == 1 }

        // only the lines of remote (KIBANA) loggers leave the device
        Logger2.withTypes(listOf(LoggerType.KIBANA)).e("Tag", "remote line")
        // A plain debug line has no remote type, so it must stay local; the single-line assertion
        // below relies on that.
        Logger2.d("Tag", "local line")
        EventBuilder().screen(Screen.RestrictionsScreen, "EMAIL_VERIFICATION", null).action(PrimaryAction.NfcScan).send(true)
        // Both lists are awaited together because lines and events may arrive in any order.
        awaitUntil { server.logLines(token).isNotEmpty() && server.analyticsEvents(token).isNotEmpty() }
        val lines = server.logLines(token).map { it.toString() }
        assertEquals(1, lines.size)
        assertTrue(lines[0].contains("remote line") && lines[0].contains("error"))
        // The sent event is expected to show the screen and the action joined by a dot.
        assertTrue(server.analyticsEvents(token).single().toString().contains("RestrictionsScreen.NfcScan"))
    }
}
