/*
 * Checks how the process-wide FeatureFlags follow the config loaded from a stub level, and how
 * debugStrings changes what StringResources.getString returns. loadConfigAndStrings starts a
 * StubServer for a level and loads the config, then the strings, through the dynamic repository.
 * It also keeps the server so stop() can shut it down. The flags outlive a single test, so stop()
 * resets them to an empty map.
 */
package com.ixrevan.sns.internal.ff

import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {
    private val servers = mutableListOf<StubServer>()

    private fun loadConfigAndStrings(level: String) = runBlocking {
        // Each call starts its own server, so one test can load two levels in turn.
        val dynamic = ServiceContainer(StubServer(level).start().also { servers += it }.url, "applicant-f").dynamicRepository.value
        // Loading the config sets the flags; the strings are loaded after it.
        dynamic.getConfig(false).getOrThrow()
        dynamic.getStrings(false).getOrThrow() as StringResources
    }

    @After
    fun stop() {
        servers.forEach { it.stop() }
        // This clears the shared flags so one test's state can't reach the next.
        FeatureFlags.update(emptyMap())
    }

    @Test
    fun theConfigTurnsOnTheFlagsItEnablesAndOffAllOthers() {
        val strings = loadConfigAndStrings("flags.json")
        assertTrue(FeatureFlags.newDocumentCapture.isEnabled())
        assertFalse("a flag sent disabled stays off", FeatureFlags.sendMrtdData.isEnabled())
        // debug strings in "keys" mode: every text is shown as its key
        assertEquals("keys", FeatureFlags.debugStrings.current().value)
        assertEquals("sns_alert_action_dismiss", strings.getString("sns_alert_action_dismiss"))

        // another level's config without flags turns them off again; a missing text is then null
        val plain = loadConfigAndStrings("basic.json")
        assertFalse(FeatureFlags.newDocumentCapture.isEnabled())
        assertEquals("Dismiss", plain.getString("sns_alert_action_dismiss"))
        assertNull(plain.getString("sns_missing"))
        assertEquals("Dismiss", plain.getFirstString("sns_missing", "sns_alert_action_dismiss"))
    }

    @Test
    fun debugStringsWithAnotherValueShowOnlyMissingTextsAsKeys() {
        val strings = loadConfigAndStrings("basic.json")
        // Setting the flag after the strings are loaded still changes their lookups, so getString
        // reads the flag on each call.
        FeatureFlags.update(mapOf("debugStrings" to "missing"))
        assertEquals("Dismiss", strings.getString("sns_alert_action_dismiss"))
        assertEquals("sns_missing", strings.getString("sns_missing"))
    }
}
