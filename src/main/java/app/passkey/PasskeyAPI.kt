package app.passkey

/**
 * The plugin's host API (pigeon's PasskeyHostApi). Its register and authenticate calls run in
 * PasskeyHandler, which reads the implementation's scope, helper and activity directly.
 */
interface PasskeyAPI
