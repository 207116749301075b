/*
 * Checks two navigation pieces: a destination sent through a Parcel comes back as the very same
 * singleton, and a move request encodes its version as a JSON string.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation

import android.os.Parcel
import com.ixrevan.sns.internal.features.data.repository.navigation.ServerNavigationMoveRequest
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenDestinationTest {
    @Test
    fun destinationSurvivesParcelAndKeepsTheParcelAligned() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(EmailInput.INSTANCE, 0)
        // The trailing string proves the destination read used exactly the bytes it wrote; any
        // leftover or missing bytes would garble it.
        parcel.writeString("after")
        parcel.setDataPosition(0)
        val read = parcel.readParcelable<EmailInput>(EmailInput::class.java.classLoader)
        assertSame(EmailInput.INSTANCE, read)
        assertEquals("after", parcel.readString())
        parcel.recycle()
    }

    @Test
    fun moveRequestCarriesTheStateVersion() {
        assertEquals("""{"version":"7"}""", Json.encodeToString(ServerNavigationMoveRequest.serializer(), ServerNavigationMoveRequest("7")))
    }
}
