/*
 * Checks ParcelCreator against records built with SafeParcelWriter, run under Robolectric so that
 * Parcel works on the JVM. Each test writes a record through Written, decodes it with one creator
 * kind and asserts the fields that came out. decode also checks that the reader consumed exactly
 * the record's bytes.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.parcel.model.Address
import app.parcel.model.Badge
import app.parcel.model.Catalog
import app.parcel.model.Coordinate
import app.parcel.model.Detail
import app.parcel.model.ParcelCreator
import app.parcel.model.Stamp
import app.parcel.model.Tag2
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter as W
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    /** A safe-parcelable record written by [fields], as the scanner writes it. */
    private class Written(val fields: (Parcel) -> Unit) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // beginObjectHeader reserves the header and finishObjectHeader fills in the record's
            // length, which is what lets a reader find the record's end.
            val header = W.beginObjectHeader(dest)
            fields(dest)
            W.finishObjectHeader(dest, header)
        }
    }

    private fun decode(kind: Int, record: Written): Any? {
        val parcel = Parcel.obtain()
        record.writeToParcel(parcel, 0)
        parcel.writeInt(42) // what follows the record stays in place
        parcel.setDataPosition(0)
        val decoded = ParcelCreator(kind).createFromParcel(parcel)
        // Reading 42 back proves that createFromParcel stopped exactly at the record's end,
        // neither short of it nor past it.
        assertEquals(42, parcel.readInt())
        parcel.recycle()
        return decoded
    }

    @Test
    fun decodesFieldsByIdSkippingUnknownOnes() {
        // The fields are written out of id order, and the test asserts no field from id 9, so this
        // checks lookup by id; second is never written and stays null.
        val tag = decode(0, Written {
            W.writeString(it, 5, "body", false)
            W.writeString(it, 9, "unknown", false)
            W.writeInt(it, 2, 7)
            W.writeString(it, 3, "a@b.c", false)
        }) as Tag2
        assertEquals(7, tag.type)
        assertEquals("a@b.c", tag.first)
        assertNull(tag.second)
        assertEquals("body", tag.third)
    }

    @Test
    fun decodesNestedRecordsAndTypedArrays() {
        // Each phone is a nested record whose field 3 becomes the Badge text, so the two badges
        // read 123 and 456.
        val phone = { n: String -> Written { W.writeInt(it, 2, 1); W.writeString(it, 3, n, false) } }
        val catalog = decode(14, Written {
            // Field 2 is itself a record, decoded into an Address whose third holds the record's
            // field 4.
            W.writeParcelable(it, 2, Written { p -> W.writeString(p, 4, "Ada", false) }, 0, false)
            W.writeString(it, 3, "Org", false)
            W.writeTypedArray(it, 5, arrayOf(phone("123"), phone("456")), 0, false)
            W.writeStringArray(it, 7, arrayOf("u1", "u2"), false)
        }) as Catalog
        assertEquals("Ada", (catalog.address as Address).third)
        assertEquals("Org", catalog.first)
        assertEquals(listOf("123", "456"), catalog.badges!!.map(Badge::text))
        assertArrayEquals(arrayOf("u1", "u2"), catalog.texts)
        // No field for tags is written, so the list stays null rather than becoming empty.
        assertNull(catalog.tags)
    }

    @Test
    fun secondLayoutAndDefaultKind() {
        val stamp = decode(26, Written {
            W.writeString(it, 1, "ssid", false); W.writeInt(it, 3, 2)
        }) as Stamp
        assertEquals("ssid" to 2, stamp.first to stamp.type)
        // Kind -1 is decoded with a layout that reads id 15 into fourteenth.
        val detail = decode(-1, Written { W.writeString(it, 15, "last", false) }) as Detail
        assertEquals("last", detail.fourteenth)
        // newArray is checked only for its element type: kind 1 makes arrays of Coordinate.
        assertEquals(Coordinate::class.java, ParcelCreator(1).newArray(2).javaClass.componentType)
    }
}
