/*
 * Immutable large-blob result of passkey authentication: an optional written flag and optional
 * blob bytes. Its comparisons and printing handle blob before written.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

import java.util.Arrays;

public final class LargeBlobExtensionAuthOutput {
    public final Boolean written;
    public final byte[] blob;

    public LargeBlobExtensionAuthOutput(Boolean written, byte[] blob) {
        // Fields are assigned in the opposite order to the parameters. equals, hashCode and
        // toString also take blob first.
        this.blob = blob;
        this.written = written;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(LargeBlobExtensionAuthOutput.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        LargeBlobExtensionAuthOutput rhs = (LargeBlobExtensionAuthOutput) other;
        return ObjectUtils.equals(blob, rhs.blob) && ObjectUtils.equals(written, rhs.written);
    }

    @Override
    public final int hashCode() {
        int hashCode = LargeBlobExtensionAuthOutput.class.hashCode() * 31;
        int hashCode2 = ObjectUtils.hashCode(blob) + hashCode;
        // The hash is (classHash*31 + h(blob)) * 31 + h(written).
        return ObjectUtils.hashCode(written) + (hashCode2 * 31);
    }

    @Override
    public final String toString() {
        // Arrays.toString shows the byte values themselves, or "null" for a missing array.
        String blobStr = Arrays.toString(blob);
        return "LargeBlobExtensionAuthOutput(blob=" + blobStr + ", written=" + written + ")";
    }
}
