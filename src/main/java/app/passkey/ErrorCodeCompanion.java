package app.passkey;

/**
 * Companion of ErrorCode; nothing calls its members.
 */
public final class ErrorCodeCompanion {
}
