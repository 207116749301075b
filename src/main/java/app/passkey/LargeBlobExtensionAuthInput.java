/*
 * Immutable large-blob request for passkey authentication: an optional read flag and optional
 * bytes to write. The bytes are printed element by element.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

import java.util.Arrays;

public final class LargeBlobExtensionAuthInput {
    public final Boolean read;
    /**
     * The array reference is kept as given, so later changes to that array show through this
     * field.
     */
    public final byte[] write;

    public LargeBlobExtensionAuthInput(Boolean read, byte[] write) {
        this.read = read;
        this.write = write;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(LargeBlobExtensionAuthInput.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        LargeBlobExtensionAuthInput rhs = (LargeBlobExtensionAuthInput) other;
        return ObjectUtils.equals(read, rhs.read) && ObjectUtils.equals(write, rhs.write);
    }

    @Override
    public final int hashCode() {
        int hashCode = LargeBlobExtensionAuthInput.class.hashCode() * 31;
        int hashCode2 = ObjectUtils.hashCode(read) + hashCode;
        // The hash is (classHash*31 + h(read)) * 31 + h(write).
        return ObjectUtils.hashCode(write) + (hashCode2 * 31);
    }

    @Override
    public final String toString() {
        // Arrays.toString renders the bytes as a list such as [1, 2, 3], or "null" when write is
        // null. Plain concatenation would print only the array's type and identity hash.
        String writeStr = Arrays.toString(write);
        return "LargeBlobExtensionAuthInput(read=" + read + ", write=" + writeStr + ")";
    }
}
