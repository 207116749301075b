// Shrinker name of Play services' SafeParcelReader (com.google.android.gms.common.internal.safeparcel): reads a safe-parcelable record field by field.
package parceling;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static int readHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static void skipField(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static int readInt(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static double readDouble(Parcel parcel, int header) {
        return SafeParcelReader.readDouble(parcel, header);
    }

    public static String readString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static String[] readStringArray(Parcel parcel, int header) {
        return SafeParcelReader.createStringArray(parcel, header);
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }
}
