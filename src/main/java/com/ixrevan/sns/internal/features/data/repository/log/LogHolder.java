/*
 * Holds one ServiceLoggerApi, fixed at construction, in the public final field source.
 */
package com.ixrevan.sns.internal.features.data.repository.log;

public final class LogHolder {
    public final ServiceLoggerApi source;

    public LogHolder(ServiceLoggerApi serviceLoggerApi) {
        this.source = serviceLoggerApi;
    }
}
