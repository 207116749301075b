package com.ixrevan.sns.internal.features.data.repository.extensions

/**
 * The host app's extensions of the SDK (custom strings, documents storage, ...); its
 * implementation also serves as the domain resources. Callers only hold it so far.
 */
interface ExtensionsRepository
