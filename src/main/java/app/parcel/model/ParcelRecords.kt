/*
 * Declares the parcel-decoded records of two parallel layouts. First-layout records hold mutable
 * public fields that start at 0, 0.0, false or null, while second-layout records receive every
 * value through their constructor and cannot change afterwards. Most classes expose a static
 * CREATOR built as ParcelCreator with a kind number that no other class here shares. Document2 and
 * Record sit at the top and hold most of the others. Shapes pair up across the two layouts, such
 * as Size2 with Span, Group with Block2, Catalog with Section and Detail with Profile.
 */
package app.parcel.model

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable

/**
 * The records ParcelCreator decodes (the barcode scanner's safe-parcelable results, in two id layouts). Each is
 * read field by field by ParcelCreator(kind) and is never written back, so writing one is refused.
 */
abstract class ParcelRecord : Parcelable {
    /**
     * Zero means that no special contents, such as file descriptors, are flagged for any record.
     */
    override fun describeContents(): Int = 0

    /**
     * Flattening any record into a Parcel throws at once, with the concrete class in the message,
     * for example "Tag2 is decoded only" for a Tag2. So a record can be read from a Parcel, but it
     * cannot travel on in an Intent or Bundle that gets parceled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit =
        throw UnsupportedOperationException("${javaClass.simpleName} is decoded only")
}

// First layout (ids from 2): ParcelCreator sets the fields of these.

class Tag2 : ParcelRecord() {
    @JvmField var type = 0
    @JvmField var first: String? = null
    @JvmField var second: String? = null
    @JvmField var third: String? = null
    companion object { @JvmField val CREATOR = ParcelCreator(0) }
}

class Coordinate : ParcelRecord() {
    /**
     * Holds the same two doubles as Position in the second layout.
     */
    @JvmField var x = 0.0
    @JvmField var y = 0.0
    companion object { @JvmField val CREATOR = ParcelCreator(1) }
}

/**
 * Seven optional strings, shaped like Contact; Catalog holds one as address.
 */
class Address : ParcelRecord() {
    @JvmField var first: String? = null
    @JvmField var second: String? = null
    @JvmField var third: String? = null
    @JvmField var fourth: String? = null
    @JvmField var fifth: String? = null
    @JvmField var sixth: String? = null
    @JvmField var seventh: String? = null
    companion object { @JvmField val CREATOR = ParcelCreator(2) }
}

/**
 * A type code with a text, shaped like Item; Document2 holds one Badge and Catalog holds an array
 * of them.
 */
class Badge : ParcelRecord() {
    @JvmField var type = 0
    @JvmField var text: String? = null
    companion object { @JvmField val CREATOR = ParcelCreator(3) }
}

/**
 * Link and Label have identical fields and differ only in kind, 4 against 5, just as Pair2 and
 * Region2 do in the second layout.
 */
class Link : ParcelRecord() {
    @JvmField var first: String? = null
    @JvmField var second: String? = null
    companion object { @JvmField val CREATOR = ParcelCreator(4) }
}

class Label : ParcelRecord() {
    @JvmField var first: String? = null
    @JvmField var second: String? = null
    companion object { @JvmField val CREATOR = ParcelCreator(5) }
}

/**
 * The type comes first here but last in Stamp, its counterpart, so the two must be matched by
 * field name and not by field order.
 */
class Caption : ParcelRecord() {
    @JvmField var type = 0
    @JvmField var first: String? = null
    @JvmField var second: String? = null
    companion object { @JvmField val CREATOR = ParcelCreator(6) }
}

class Flag : ParcelRecord() {
    @JvmField var value = 0
    @JvmField var enabled = false
}

/**
 * Unlike the other first-layout records, FaceDetector is immutable: its five values, one of them a
 * Long, are fixed by the constructor.
 */
class FaceDetector(
    @JvmField val first: Int,
    @JvmField val second: Int,
    @JvmField val third: Int,
    @JvmField val longValue: Long,
    @JvmField val fourth: Int,
) : ParcelRecord()

/**
 * A type code with a string array, shaped like Options; a null array is a different state from an
 * empty one.
 */
class Names : ParcelRecord() {
    @JvmField var type = 0
    @JvmField var names: Array<String>? = null
    companion object { @JvmField val CREATOR = ParcelCreator(9) }
}

/**
 * Every nested record field stays null until assigned, so readers must check each one; the scalars
 * start at 0, 0.0 or false.
 */
class Document2 : ParcelRecord() {
    @JvmField var type = 0
    @JvmField var first: String? = null
    @JvmField var bytes: ByteArray? = null
    @JvmField var second: String? = null
    @JvmField var subtype = 0
    @JvmField var points: Array<Point>? = null
    @JvmField var flag = false
    @JvmField var number = 0.0
    @JvmField var tag: Tag2? = null
    @JvmField var badge: Badge? = null
    @JvmField var link: Link? = null
    @JvmField var caption: Caption? = null
    @JvmField var label: Label? = null
    @JvmField var coordinate: Coordinate? = null
    @JvmField var group: Group? = null
    @JvmField var catalog: Catalog? = null
    @JvmField var detail: Detail? = null
}

/**
 * The same as Span, field for field; Group holds two of them, firstSize and secondSize.
 */
class Size2 : ParcelRecord() {
    @JvmField var first = 0
    @JvmField var second = 0
    @JvmField var third = 0
    @JvmField var fourth = 0
    @JvmField var fifth = 0
    @JvmField var sixth = 0
    @JvmField var flag = false
    @JvmField var text: String? = null
    companion object { @JvmField val CREATOR = ParcelCreator(11) }
}

class Group : ParcelRecord() {
    @JvmField var first: String? = null
    @JvmField var second: String? = null
    @JvmField var third: String? = null
    @JvmField var fourth: String? = null
    @JvmField var fifth: String? = null
    @JvmField var firstSize: Size2? = null
    @JvmField var secondSize: Size2? = null
    companion object { @JvmField val CREATOR = ParcelCreator(12) }
}

/**
 * Uses the same field order as Section: one nested address record, two strings, then arrays of
 * typed records, strings and Names. Badge, Tag2 and Names stand where Section has Item, Range2 and
 * Options.
 */
class Catalog : ParcelRecord() {
    @JvmField var address: Address? = null
    @JvmField var first: String? = null
    @JvmField var second: String? = null
    @JvmField var badges: Array<Badge>? = null
    @JvmField var tags: Array<Tag2>? = null
    @JvmField var texts: Array<String>? = null
    @JvmField var names: Array<Names>? = null
    companion object { @JvmField val CREATOR = ParcelCreator(14) }
}

/** The default kind: fourteen strings under ids 2 to 15. */
class Detail : ParcelRecord() {
    @JvmField var first: String? = null
    @JvmField var second: String? = null
    @JvmField var third: String? = null
    @JvmField var fourth: String? = null
    @JvmField var fifth: String? = null
    @JvmField var sixth: String? = null
    @JvmField var seventh: String? = null
    @JvmField var eighth: String? = null
    @JvmField var ninth: String? = null
    @JvmField var tenth: String? = null
    @JvmField var eleventh: String? = null
    @JvmField var twelfth: String? = null
    @JvmField var thirteenth: String? = null
    @JvmField var fourteenth: String? = null
    companion object { @JvmField val CREATOR = ParcelCreator(27) }
}

// Second layout (ids from 1): ParcelCreator passes the fields to the constructors of these.

class Options(@JvmField val type: Int, @JvmField val texts: Array<String>?) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(13) }
}

/**
 * The second-layout counterpart of Document2: all fifteen values come through the constructor, and
 * any nested record may be null.
 */
class Record(
    @JvmField val type: Int,
    @JvmField val first: String?,
    @JvmField val second: String?,
    @JvmField val bytes: ByteArray?,
    @JvmField val points: Array<Point>?,
    @JvmField val subtype: Int,
    @JvmField val range: Range2?,
    @JvmField val item: Item?,
    @JvmField val pair: Pair2?,
    @JvmField val stamp: Stamp?,
    @JvmField val region: Region2?,
    @JvmField val position: Position?,
    @JvmField val block: Block2?,
    @JvmField val section: Section?,
    @JvmField val profile: Profile?,
) : ParcelRecord()

class Span(
    @JvmField val first: Int,
    @JvmField val second: Int,
    @JvmField val third: Int,
    @JvmField val fourth: Int,
    @JvmField val fifth: Int,
    @JvmField val sixth: Int,
    @JvmField val flag: Boolean,
    @JvmField val text: String?,
) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(16) }
}

class Block2(
    @JvmField val first: String?,
    @JvmField val second: String?,
    @JvmField val third: String?,
    @JvmField val fourth: String?,
    @JvmField val fifth: String?,
    @JvmField val firstSpan: Span?,
    @JvmField val secondSpan: Span?,
) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(17) }
}

class Section(
    @JvmField val contact: Contact?,
    @JvmField val first: String?,
    @JvmField val second: String?,
    @JvmField val items: Array<Item>?,
    @JvmField val ranges: Array<Range2>?,
    @JvmField val texts: Array<String>?,
    @JvmField val options: Array<Options>?,
) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(18) }
}

class Profile(
    @JvmField val first: String?,
    @JvmField val second: String?,
    @JvmField val third: String?,
    @JvmField val fourth: String?,
    @JvmField val fifth: String?,
    @JvmField val sixth: String?,
    @JvmField val seventh: String?,
    @JvmField val eighth: String?,
    @JvmField val ninth: String?,
    @JvmField val tenth: String?,
    @JvmField val eleventh: String?,
    @JvmField val twelfth: String?,
    @JvmField val thirteenth: String?,
    @JvmField val fourteenth: String?,
) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(19) }
}

/**
 * A type code and three strings, the same shape as Tag2.
 */
class Range2(
    @JvmField val type: Int,
    @JvmField val first: String?,
    @JvmField val second: String?,
    @JvmField val third: String?,
) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(20) }
}

class Position(@JvmField val x: Double, @JvmField val y: Double) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(21) }
}

class Contact(
    @JvmField val first: String?,
    @JvmField val second: String?,
    @JvmField val third: String?,
    @JvmField val fourth: String?,
    @JvmField val fifth: String?,
    @JvmField val sixth: String?,
    @JvmField val seventh: String?,
) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(22) }
}

class Item(@JvmField val type: Int, @JvmField val text: String?) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(23) }
}

class Pair2(@JvmField val first: String?, @JvmField val second: String?) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(24) }
}

class Region2(@JvmField val first: String?, @JvmField val second: String?) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(25) }
}

class Stamp(@JvmField val first: String?, @JvmField val second: String?, @JvmField val type: Int) : ParcelRecord() {
    companion object { @JvmField val CREATOR = ParcelCreator(26) }
}
