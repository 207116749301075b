/*
 * Immutable request for large-blob support during passkey registration, held as a single support
 * string.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;
import app.util.StringUtils;

public final class LargeBlobExtensionRegistrationInput {
    public final String support;

    public LargeBlobExtensionRegistrationInput(String support) {
        this.support = support;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(LargeBlobExtensionRegistrationInput.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        return ObjectUtils.equals(support, ((LargeBlobExtensionRegistrationInput) other).support);
    }

    @Override
    public final int hashCode() {
        int hashCode = LargeBlobExtensionRegistrationInput.class.hashCode() * 31;
        // The hash is the class hash times 31 plus the support string's hash.
        return ObjectUtils.hashCode(support) + hashCode;
    }

    @Override
    public final String toString() {
        // StringUtils.concat joins the three pieces into the string
        // "LargeBlobExtensionRegistrationInput(support=...)".
        return StringUtils.concat("LargeBlobExtensionRegistrationInput(support=", support, ")");
    }
}
