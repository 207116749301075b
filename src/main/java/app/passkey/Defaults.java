/*
 * Exposes the shared PasskeySetup singleton through an interface constant.
 */
package app.passkey;

public interface Defaults {
    PasskeySetup INSTANCE = PasskeySetup.INSTANCE;
}
