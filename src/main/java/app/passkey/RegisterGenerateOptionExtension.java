/*
 * Immutable group of three registration extension inputs: a credProps flag, a PRF input and a
 * large-blob input. Equality and hash cover all three in that order.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class RegisterGenerateOptionExtension {

    /**
     * As a primitive flag it always has a value; it is boxed before reaching ObjectUtils.
     */
    public final boolean credProps;
    /**
     * Compared through PrfExtensionInput's own equals, which in turn compares its eval map.
     */
    public final PrfExtensionInput prf;
    public final LargeBlobExtensionRegistrationInput largeBlob;

    public RegisterGenerateOptionExtension(boolean credProps, PrfExtensionInput prf,
        LargeBlobExtensionRegistrationInput largeBlob) {
        this.credProps = credProps;
        this.prf = prf;
        this.largeBlob = largeBlob;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            Class clazz = RegisterGenerateOptionExtension.class;
            Class otherClass = obj.getClass();

            if (clazz.equals(otherClass)) {
                if (this == obj)
                    return true;

                RegisterGenerateOptionExtension other =
                    (RegisterGenerateOptionExtension) obj;

                if (!ObjectUtils.areEqual(this.credProps, other.credProps)
                    || !ObjectUtils.areEqual(this.prf, other.prf)
                    || !ObjectUtils.areEqual(this.largeBlob, other.largeBlob))
                    return false;

                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Class clazz = RegisterGenerateOptionExtension.class;
        int h = clazz.hashCode() * 31;

        // Each field follows the fold h = (hash(field) + h) * 31, except the last, which is added
        // bare; because the fold starts from the class hash times 31, the result varies between
        // runs.
        h = (ObjectUtils.hashOf(this.credProps) + h) * 31;
        h = (ObjectUtils.hashOf(this.prf) + h) * 31;
        return ObjectUtils.hashOf(this.largeBlob) + h;
    }

    public final String toString() {
        return "RegisterGenerateOptionExtension(credProps="
            + this.credProps + ", prf=" + this.prf
            + ", largeBlob=" + this.largeBlob + ")";
    }
}
