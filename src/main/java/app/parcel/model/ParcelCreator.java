/*
 * Decodes SafeParcel-formatted Parcel payloads into one of twenty-eight model types, chosen by the
 * integer kind fixed when the creator is built. Every branch of createFromParcel takes the same
 * path: read the object header to learn where the payload ends, loop over tagged fields and
 * dispatch on each field id, skip ids it does not recognise, check that reading stopped exactly at
 * the end, and only then build the result from the collected values. Several branches decode
 * nested objects and arrays by handing the same parcel to other types' CREATOR objects, so one
 * call can rebuild a whole tree of values. newArray repeats the kind-to-type mapping, so the two
 * switches must be changed together.
 */
package app.parcel.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * One instance serves a single kind for its whole life, and that kind selects both the decoding
 * branch and the array element type. Any kind outside 0 to 26, negative values included, lands in
 * the default branches of both methods and yields Detail objects, so an unexpected kind fails
 * quietly by producing the wrong type rather than throwing.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Final, so the branch can never change after construction; both methods switch on it at every
     * call instead of storing a prepared decoder.
     */
    public final int kind;
    /**
     * No range check is made, so an out-of-range kind is accepted here and only shows its effect
     * later as a Detail result.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads from the parcel's current position, which must sit on an object header written in the
     * SafeParcel layout. On success the position is left at the payload end, so a caller reading
     * several values in sequence can continue with the next one straight away. Any exception from
     * a reader call propagates to the caller and no object is returned.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case below is self-contained: its own header read, local defaults, field loop, end
        // check and result. Nothing is shared between cases or kept between calls, so one creator
        // can be used for many payloads in turn.
        switch (kind) {
            case 0: {
                // validateObjectHeader reads the header and returns the absolute position where
                // this object's payload ends; if the header is not an object header it throws
                // before any field is read.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Fields missing from the payload keep these defaults, so a payload with no id 3
                // yields a Tag2 whose first is null, and one with no id 2 leaves type at 0.
                String first = null;
                String second = null;
                String third = null;
                int type = 0;
                // The header read alone moves the position forward by four bytes and each branch
                // then consumes the field body, so every pass makes progress and the loop ends
                // once end is reached.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header, which is where
                    // SafeParcelReader stores the field id, while the upper bits carry size
                    // information. For example a header of 0x00080003 casts to 3. The full header,
                    // not the id, is passed on to every reader call.
                    char c = (char) header;
                    // The id alone decides which variable is filled, so the fields may arrive in
                    // any order; here id 2 is the int and ids 3 to 5 are strings.
                    if (c == 2) {
                        // Passing the whole header lets readInt compare the encoded size with the
                        // four bytes it expects; a size mismatch throws instead of misreading the
                        // following fields.
                        type = SafeParcelReader.readInt(parcel, header);
                    } else if (c == 3) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (c == 4) {
                        second = SafeParcelReader.createString(parcel, header);
                    } else if (c != 5) {
                        // Any id other than 2 to 5, including 1 and 0, is skipped using the size
                        // in its header, so extra fields from a writer that sends more data still
                        // decode.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // If an id appears twice, the later value overwrites the earlier one, so
                        // the last occurrence of id 5 wins.
                        third = SafeParcelReader.createString(parcel, header);
                    }
                }
                // ensureAtEnd throws unless the position equals end exactly, which catches a field
                // body that overran the declared payload, such as a string length that runs past
                // it.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The result is built only after the end check passes, so a malformed payload
                // never produces a partly filled Tag2.
                Tag2 tag = new Tag2();
                tag.type = type;
                tag.first = first;
                tag.second = second;
                tag.third = third;
                return tag;
            }
            // Two doubles at ids 2 and 3; a payload carrying only id 2 gives a Coordinate with y
            // at 0.0. Kind 21 holds the same pair at ids 1 and 2, so the two branches are not
            // interchangeable.
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                double x = 0.0d;
                double y = 0.0d;
                // Same loop as kind 0: one field per pass, unknown ids skipped by size.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        // readDouble checks for an eight-byte body, so an int-sized body at id 2
                        // throws rather than being widened.
                        x = SafeParcelReader.readDouble(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        y = SafeParcelReader.readDouble(parcel, header);
                    }
                }
                // The end check runs before the Coordinate is created.
                SafeParcelReader.ensureAtEnd(parcel, end);
                Coordinate coordinate = new Coordinate();
                coordinate.x = x;
                coordinate.y = y;
                return coordinate;
            }
            // Seven strings at ids 2 through 8 map in order to first through seventh. Kind 22
            // carries seven strings at ids 1 through 7, so the two layouts differ by one id.
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                String sixth = null;
                String seventh = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch on the char id does the same job as the if-chains of the smaller
                    // kinds; adding a field means adding a case here, a local default above and an
                    // assignment below.
                    switch ((char) header) {
                        case 2:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            third = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            fourth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            fifth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            sixth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            seventh = SafeParcelReader.createString(parcel, header);
                            break;
                        // Ids 1 and 9 upward fall here and are skipped by size.
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Every string read above must have ended inside the payload, or this check
                // throws.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // All seven values are copied onto the Address, including those still null because
                // their id never arrived.
                Address address = new Address();
                address.first = first;
                address.second = second;
                address.third = third;
                address.fourth = fourth;
                address.fifth = fifth;
                address.sixth = sixth;
                address.seventh = seventh;
                return address;
            }
            // An int at id 2 and a string at id 3. Kind 23 has the same two values at ids 1 and 2,
            // so copying code between the two branches needs the ids adjusted.
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        // A repeated id 2 overwrites type, so the last value sent wins.
                        type = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                }
                // Checked before the Badge is built, as in every branch.
                SafeParcelReader.ensureAtEnd(parcel, end);
                Badge badge = new Badge();
                badge.type = type;
                badge.text = text;
                return badge;
            }
            // Two strings at ids 2 and 3 into a Link; kind 5 has the identical layout but builds a
            // Label, so the kind alone tells them apart.
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        // With no id 2 in the payload, first stays null on the returned Link.
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.createString(parcel, header);
                    }
                }
                // The end check also covers trailing fields that were skipped as unknown.
                SafeParcelReader.ensureAtEnd(parcel, end);
                Link link = new Link();
                link.first = first;
                link.second = second;
                return link;
            }
            // Same layout as kind 4: strings at ids 2 and 3. Kinds 24 and 25 hold the same pair of
            // strings at ids 1 and 2.
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.createString(parcel, header);
                    }
                }
                // Throws if the position overshot or stopped short of end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                Label label = new Label();
                label.first = first;
                label.second = second;
                return label;
            }
            // Here the int sits at id 4, after the strings at ids 2 and 3, unlike kinds 0 and 3
            // where the int is at id 2.
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int type = 0;
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (c == 3) {
                        second = SafeParcelReader.createString(parcel, header);
                    } else if (c != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // readInt checks the body size for id 4, so a string sent at that id
                        // throws.
                        type = SafeParcelReader.readInt(parcel, header);
                    }
                }
                // The Caption is built only after this check passes.
                SafeParcelReader.ensureAtEnd(parcel, end);
                Caption caption = new Caption();
                caption.first = first;
                caption.second = second;
                caption.type = type;
                return caption;
            }
            // An int at id 2 and a boolean at id 3.
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // readBoolean reads a four-byte int body, and any nonzero value gives
                        // true; with no id 3, enabled stays false.
                        enabled = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                // Both fields default to zero and false when absent.
                SafeParcelReader.ensureAtEnd(parcel, end);
                Flag flag = new Flag();
                flag.value = value;
                flag.enabled = enabled;
                return flag;
            }
            // Four ints and a long. The long is at id 5 and the fourth int at id 6, so the id
            // order does not follow the variable names.
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                int third = 0;
                int fourth = 0;
                long longValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        // Ids 2, 3 and 4 fill first, second and third in turn.
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (c == 3) {
                        second = SafeParcelReader.readInt(parcel, header);
                    } else if (c == 4) {
                        third = SafeParcelReader.readInt(parcel, header);
                    } else if (c == 5) {
                        // readLong checks for an eight-byte body; sending an int at id 5 throws.
                        longValue = SafeParcelReader.readLong(parcel, header);
                    } else if (c != 6) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Id 6 fills fourth, the last int, although it arrives after the long.
                        fourth = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments are passed as first, second, third, longValue, fourth, which follows
                // ids 2 to 6 in order. A payload carrying only id 6 with value 7 gives 0, 0, 0, 0L
                // and 7.
                return new FaceDetector(first, second, third, longValue, fourth);
            }
            // An int at id 2 and a string array at id 3 into a Names.
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String[] names = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        type = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // createStringArray reads a count and then that many strings; when the id
                        // is absent, names stays null rather than becoming an empty array.
                        names = SafeParcelReader.createStringArray(parcel, header);
                    }
                }
                // Any string that ran past end is caught here.
                SafeParcelReader.ensureAtEnd(parcel, end);
                Names result = new Names();
                result.type = type;
                result.names = names;
                return result;
            }
            // The largest layout: seventeen fields at ids 2 to 18, mixing ints, strings, a Point
            // array, nine nested objects, a byte array, a boolean and a double. Each nested value
            // is decoded through its own type's CREATOR inside this loop, so decoding nests as
            // deep as the data does.
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int type = 0;
                String first = null;
                String second = null;
                Point[] points = null;
                Tag2 tag = null;
                Badge badge = null;
                Link link = null;
                Caption caption = null;
                Label label = null;
                Coordinate coordinate = null;
                Group group = null;
                Catalog catalog = null;
                Detail detail = null;
                byte[] bytes = null;
                boolean flag = false;
                double number = 0.0d;
                // subtype is declared last but is read from id 5, before the nested objects.
                int subtype = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Id 2 is type; id 5 is subtype, so the two ints are not next to each
                            // other on the wire.
                            type = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            subtype = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            // createTypedArray reads an element count and decodes each element
                            // with Point.CREATOR, so the platform's Point decoder handles the
                            // element layout, not this class.
                            points = (Point[]) SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                            break;
                        case 7:
                            // A nested object is read in place with its own header, and any
                            // exception raised while decoding it propagates out, so no Document2
                            // is returned when a nested value is malformed.
                            tag = (Tag2) SafeParcelReader.createParcelable(parcel, header, Tag2.CREATOR);
                            break;
                        case 8:
                            badge = (Badge) SafeParcelReader.createParcelable(parcel, header, Badge.CREATOR);
                            break;
                        case 9:
                            link = (Link) SafeParcelReader.createParcelable(parcel, header, Link.CREATOR);
                            break;
                        case 10:
                            caption = (Caption) SafeParcelReader.createParcelable(parcel, header, Caption.CREATOR);
                            break;
                        case 11:
                            label = (Label) SafeParcelReader.createParcelable(parcel, header, Label.CREATOR);
                            break;
                        case 12:
                            // Coordinate, Group, Catalog and Detail are also results of other
                            // kinds, so one payload can hold a tree of these types.
                            coordinate = (Coordinate) SafeParcelReader.createParcelable(parcel, header, Coordinate.CREATOR);
                            break;
                        case 13:
                            group = (Group) SafeParcelReader.createParcelable(parcel, header, Group.CREATOR);
                            break;
                        case 14:
                            catalog = (Catalog) SafeParcelReader.createParcelable(parcel, header, Catalog.CREATOR);
                            break;
                        case 15:
                            detail = (Detail) SafeParcelReader.createParcelable(parcel, header, Detail.CREATOR);
                            break;
                        case 16:
                            // createByteArray reads a length-prefixed byte body; when id 16 is
                            // absent, bytes stays null.
                            bytes = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 17:
                            // Any nonzero int body gives true.
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            // The double at id 18 is the last id known to this branch.
                            number = SafeParcelReader.readDouble(parcel, header);
                            break;
                        default:
                            // Ids 1 and 19 upward are skipped by size.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Checks the outer payload only; each nested object checked its own end while it
                // was read.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Assignments below are in a different order from the ids, but each value goes to
                // its own field, so the order makes no difference.
                Document2 document = new Document2();
                document.type = type;
                document.first = first;
                document.bytes = bytes;
                document.second = second;
                document.subtype = subtype;
                document.points = points;
                document.flag = flag;
                document.number = number;
                document.tag = tag;
                document.badge = badge;
                document.link = link;
                document.caption = caption;
                document.label = label;
                document.coordinate = coordinate;
                document.group = group;
                document.catalog = catalog;
                document.detail = detail;
                return document;
            }
            // Six ints at ids 2 to 7, a boolean at id 8 and a string at id 9 into a Size2. Kind 16
            // reads the same field set at ids 1 to 8 into a Span.
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                int third = 0;
                int fourth = 0;
                int fifth = 0;
                int sixth = 0;
                boolean flag = false;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // One case per id; a later duplicate of an id replaces the earlier value.
                    switch ((char) header) {
                        case 2:
                            first = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            second = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            third = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            fourth = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            fifth = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            sixth = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            // Nonzero int body gives true; absent leaves false.
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            // Id 9 is the only string in this layout.
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Throws if the field bodies did not end exactly at end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Every field is copied, zeros and nulls included for ids that never arrived.
                Size2 size = new Size2();
                size.first = first;
                size.second = second;
                size.third = third;
                size.fourth = fourth;
                size.fifth = fifth;
                size.sixth = sixth;
                size.flag = flag;
                size.text = text;
                return size;
            }
            // Five strings at ids 2 to 6 and two nested Size2 values at ids 7 and 8.
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                Size2 firstSize = null;
                Size2 secondSize = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            third = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            fourth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            fifth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            // Both nested values go through the same Size2.CREATOR; only the id
                            // decides whether the result becomes firstSize or secondSize.
                            firstSize = (Size2) SafeParcelReader.createParcelable(parcel, header, Size2.CREATOR);
                            break;
                        case 8:
                            // Missing id 8 leaves secondSize null on the returned Group.
                            secondSize = (Size2) SafeParcelReader.createParcelable(parcel, header, Size2.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // The nested Size2 objects were already checked against their own ends; this
                // checks the Group payload.
                SafeParcelReader.ensureAtEnd(parcel, end);
                Group group = new Group();
                group.first = first;
                group.second = second;
                group.third = third;
                group.fourth = fourth;
                group.fifth = fifth;
                group.firstSize = firstSize;
                group.secondSize = secondSize;
                return group;
            }
            // Ids start at 1 here: an int at id 1 and a string array at id 2, built through the
            // Options constructor rather than by setting fields.
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String[] texts = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    // Id 1 is the int; ids 0 and 3 upward are skipped.
                    if (c == 1) {
                        type = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // A count followed by that many strings; stays null when id 2 is absent.
                        texts = SafeParcelReader.createStringArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor arguments are type then texts, following the id order.
                return new Options(type, texts);
            }
            // A nested Address at id 2, two strings, then typed arrays of Badge, Tag2 and Names
            // plus a string array. The element types are also results of kinds 3, 0 and 9, and
            // here each element is decoded through that type's CREATOR.
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Address address = null;
                String first = null;
                String second = null;
                Badge[] badges = null;
                Tag2[] tags = null;
                String[] texts = null;
                Names[] names = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Absent id 2 leaves address null on the Catalog.
                            address = (Address) SafeParcelReader.createParcelable(parcel, header, Address.CREATOR);
                            break;
                        case 3:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            // Each array element is decoded with Badge.CREATOR in turn; a failure
                            // in any element aborts the whole Catalog.
                            badges = (Badge[]) SafeParcelReader.createTypedArray(parcel, header, Badge.CREATOR);
                            break;
                        case 6:
                            tags = (Tag2[]) SafeParcelReader.createTypedArray(parcel, header, Tag2.CREATOR);
                            break;
                        case 7:
                            texts = SafeParcelReader.createStringArray(parcel, header);
                            break;
                        case 8:
                            // Names elements each carry their own int and string array.
                            names = (Names[]) SafeParcelReader.createTypedArray(parcel, header, Names.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Checks the outer Catalog payload after all nested reads have finished.
                SafeParcelReader.ensureAtEnd(parcel, end);
                Catalog catalog = new Catalog();
                catalog.address = address;
                catalog.first = first;
                catalog.second = second;
                catalog.badges = badges;
                catalog.tags = tags;
                catalog.texts = texts;
                catalog.names = names;
                return catalog;
            }
            // Fifteen fields at ids 1 to 15, built through the Record constructor. Ids 7 to 15 are
            // nested objects that are themselves results of kinds 20, 23, 24, 26, 25, 21, 17, 18
            // and 19.
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int type = 0;
                String first = null;
                String second = null;
                byte[] bytes = null;
                Point[] points = null;
                Range2 range = null;
                Item item = null;
                Pair2 pair = null;
                Stamp stamp = null;
                Region2 region = null;
                Position position = null;
                Block2 block = null;
                Section section = null;
                Profile profile = null;
                int subtype = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Id 1 is type and id 6 is subtype, with strings, bytes and points in
                            // between.
                            type = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            bytes = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 5:
                            // Point elements are decoded by the platform's Point creator.
                            points = (Point[]) SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                            break;
                        case 6:
                            subtype = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            range = (Range2) SafeParcelReader.createParcelable(parcel, header, Range2.CREATOR);
                            break;
                        case 8:
                            item = (Item) SafeParcelReader.createParcelable(parcel, header, Item.CREATOR);
                            break;
                        case 9:
                            pair = (Pair2) SafeParcelReader.createParcelable(parcel, header, Pair2.CREATOR);
                            break;
                        case 10:
                            stamp = (Stamp) SafeParcelReader.createParcelable(parcel, header, Stamp.CREATOR);
                            break;
                        case 11:
                            region = (Region2) SafeParcelReader.createParcelable(parcel, header, Region2.CREATOR);
                            break;
                        case 12:
                            position = (Position) SafeParcelReader.createParcelable(parcel, header, Position.CREATOR);
                            break;
                        case 13:
                            // A Block2 in turn holds two nested Span values, so this read can go
                            // three levels deep.
                            block = (Block2) SafeParcelReader.createParcelable(parcel, header, Block2.CREATOR);
                            break;
                        case 14:
                            // A Section holds a nested Contact and typed arrays of Item, Range2
                            // and Options.
                            section = (Section) SafeParcelReader.createParcelable(parcel, header, Section.CREATOR);
                            break;
                        case 15:
                            profile = (Profile) SafeParcelReader.createParcelable(parcel, header, Profile.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Throws unless the position is exactly at end after all nested reads.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor arguments follow ids 1 to 15 in order, so a new field must be added
                // to both the switch and this call at the matching place.
                return new Record(type, first, second, bytes, points, subtype, range, item, pair, stamp, region, position, block, section, profile);
            }
            // Six ints at ids 1 to 6, a boolean at id 7 and a string at id 8; kind 11 reads the
            // same set at ids 2 to 9.
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                int first = 0;
                int second = 0;
                int third = 0;
                int fourth = 0;
                int fifth = 0;
                int sixth = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Declared text first but read from id 8; the id, not the declaration order,
                    // decides.
                    switch ((char) header) {
                        case 1:
                            first = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            second = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            third = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            fourth = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            fifth = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            sixth = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            // Any nonzero int body gives true.
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Throws if the field bodies did not end exactly at end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 8 in order.
                return new Span(first, second, third, fourth, fifth, sixth, flag, text);
            }
            // Five strings at ids 1 to 5 and two nested Span values at ids 6 and 7; kind 12 has
            // the same shape with Size2 values at ids shifted up by one.
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                Span firstSpan = null;
                Span secondSpan = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            third = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            fourth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            fifth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            // Both spans use Span.CREATOR; the id alone picks the slot.
                            firstSpan = (Span) SafeParcelReader.createParcelable(parcel, header, Span.CREATOR);
                            break;
                        case 7:
                            secondSpan = (Span) SafeParcelReader.createParcelable(parcel, header, Span.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Checked before the constructor runs.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 7 in order.
                return new Block2(first, second, third, fourth, fifth, firstSpan, secondSpan);
            }
            // A nested Contact at id 1, two strings, typed arrays of Item and Range2, a string
            // array and a typed array of Options.
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Contact contact = null;
                String first = null;
                String second = null;
                Item[] items = null;
                Range2[] ranges = null;
                String[] texts = null;
                Options[] options = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Absent id 1 leaves contact null.
                            contact = (Contact) SafeParcelReader.createParcelable(parcel, header, Contact.CREATOR);
                            break;
                        case 2:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            items = (Item[]) SafeParcelReader.createTypedArray(parcel, header, Item.CREATOR);
                            break;
                        case 5:
                            ranges = (Range2[]) SafeParcelReader.createTypedArray(parcel, header, Range2.CREATOR);
                            break;
                        case 6:
                            texts = SafeParcelReader.createStringArray(parcel, header);
                            break;
                        case 7:
                            // Each Options element is decoded through Options.CREATOR with its own
                            // header.
                            options = (Options[]) SafeParcelReader.createTypedArray(parcel, header, Options.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Checks the Section payload after every nested element has been read.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor arguments follow ids 1 to 7 in order.
                return new Section(contact, first, second, items, ranges, texts, options);
            }
            // Fourteen strings at ids 1 to 14 into a Profile. The default branch reads fourteen
            // strings at ids 2 to 15 into a Detail, so the same payload decodes with values
            // shifted by one slot between the two.
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                String sixth = null;
                String seventh = null;
                String eighth = null;
                String ninth = null;
                String tenth = null;
                String eleventh = null;
                String twelfth = null;
                String thirteenth = null;
                String fourteenth = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Each id from 1 to 14 fills one string; a repeated id keeps the last value.
                    switch ((char) header) {
                        case 1:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            third = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            fourth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            fifth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            sixth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            seventh = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            eighth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            ninth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            tenth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 11:
                            eleventh = SafeParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            twelfth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 13:
                            thirteenth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            fourteenth = SafeParcelReader.createString(parcel, header);
                            break;
                        // Id 0 and ids 15 upward are skipped by size.
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Throws unless the strings ended exactly at end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments are passed in id order, first for id 1 through fourteenth for id 14.
                return new Profile(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, fourteenth);
            }
            // An int at id 1 and three strings at ids 2 to 4 into a Range2.
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int type = 0;
                String first = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        type = SafeParcelReader.readInt(parcel, header);
                    } else if (c == 2) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (c == 3) {
                        second = SafeParcelReader.createString(parcel, header);
                    } else if (c != 4) {
                        // Id 0 and ids 5 upward are skipped.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        third = SafeParcelReader.createString(parcel, header);
                    }
                }
                // Checked before the Range2 is built.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 4.
                return new Range2(type, first, second, third);
            }
            // Two doubles at ids 1 and 2, one id lower than kind 1, and built through a
            // constructor instead of field assignment.
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                double x = 0.0d;
                double y = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        // readDouble checks for an eight-byte body.
                        x = SafeParcelReader.readDouble(parcel, header);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        y = SafeParcelReader.readDouble(parcel, header);
                    }
                }
                // Throws if the position is not exactly at end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // A payload with only id 2 set gives x as 0.0.
                return new Position(x, y);
            }
            // Seven strings at ids 1 to 7 into a Contact.
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                String sixth = null;
                String seventh = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            third = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            fourth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            fifth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            sixth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            seventh = SafeParcelReader.createString(parcel, header);
                            break;
                        // Id 0 and ids 8 upward are skipped by size.
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Checked before the constructor runs.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 7 in order.
                return new Contact(first, second, third, fourth, fifth, sixth, seventh);
            }
            // An int at id 1 and a string at id 2 into an Item.
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int type = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        // readInt checks for a four-byte body.
                        type = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                }
                // Throws unless reading stopped at end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments are type then text, following the ids.
                return new Item(type, text);
            }
            // Two strings at ids 1 and 2 into a Pair2; kind 25 has the same layout and builds a
            // Region2.
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.createString(parcel, header);
                    }
                }
                // Checked before the Pair2 is built.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Pair2(first, second);
            }
            // Same layout as kind 24; only the result type differs.
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.createString(parcel, header);
                    }
                }
                // Checked before the Region2 is built.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Region2(first, second);
            }
            // Two strings at ids 1 and 2 and an int at id 3 into a Stamp.
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int type = 0;
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (c == 2) {
                        second = SafeParcelReader.createString(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The int comes last on the wire, after both strings.
                        type = SafeParcelReader.readInt(parcel, header);
                    }
                }
                // Throws if the position is not exactly at end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments are first, second, type, which matches ids 1, 2 and 3.
                return new Stamp(first, second, type);
            }
            // Reached for kind 27 and for any value not listed above, including negatives. It
            // reads fourteen strings at ids 2 to 15 into a Detail.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                String sixth = null;
                String seventh = null;
                String eighth = null;
                String ninth = null;
                String tenth = null;
                String eleventh = null;
                String twelfth = null;
                String thirteenth = null;
                String fourteenth = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 2 maps to first and id 15 to fourteenth, one above the Profile layout of
                    // kind 19.
                    switch ((char) header) {
                        case 2:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            third = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            fourth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            fifth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            sixth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            seventh = SafeParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            eighth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            ninth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 11:
                            tenth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            eleventh = SafeParcelReader.createString(parcel, header);
                            break;
                        case 13:
                            twelfth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            thirteenth = SafeParcelReader.createString(parcel, header);
                            break;
                        case 15:
                            fourteenth = SafeParcelReader.createString(parcel, header);
                            break;
                        // Id 0, id 1 and ids 16 upward are skipped by size.
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Throws unless all strings ended exactly at end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Every field is set, including those left null because their id never arrived.
                Detail detail = new Detail();
                detail.first = first;
                detail.second = second;
                detail.third = third;
                detail.fourth = fourth;
                detail.fifth = fifth;
                detail.sixth = sixth;
                detail.seventh = seventh;
                detail.eighth = eighth;
                detail.ninth = ninth;
                detail.tenth = tenth;
                detail.eleventh = eleventh;
                detail.twelfth = twelfth;
                detail.thirteenth = thirteenth;
                detail.fourteenth = fourteenth;
                return detail;
            }
        }
    }

    /**
     * Returns an array of the requested length holding only nulls, typed to match what
     * createFromParcel builds for the same kind. A typed-array read fills it with decoded
     * elements, so a type that did not match would make storing an element throw
     * ArrayStoreException. A negative length throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // The cases must list the same types in the same order as createFromParcel; for example
        // kind 8 builds FaceDetector objects there and FaceDetector arrays here.
        switch (kind) {
            case 0: return new Tag2[i];
            case 1: return new Coordinate[i];
            case 2: return new Address[i];
            case 3: return new Badge[i];
            case 4: return new Link[i];
            case 5: return new Label[i];
            case 6: return new Caption[i];
            case 7: return new Flag[i];
            case 8: return new FaceDetector[i];
            case 9: return new Names[i];
            case 10: return new Document2[i];
            case 11: return new Size2[i];
            case 12: return new Group[i];
            case 13: return new Options[i];
            case 14: return new Catalog[i];
            case 15: return new Record[i];
            case 16: return new Span[i];
            case 17: return new Block2[i];
            case 18: return new Section[i];
            case 19: return new Profile[i];
            case 20: return new Range2[i];
            case 21: return new Position[i];
            case 22: return new Contact[i];
            case 23: return new Item[i];
            case 24: return new Pair2[i];
            case 25: return new Region2[i];
            case 26: return new Stamp[i];
            // Matches the default decoding branch, so out-of-range kinds build Detail objects and
            // arrays together.
            default: return new Detail[i];
        }
    }
}
