/*
 * Exposes the SharedCounters singleton; reading it initializes that class, which loads its native
 * library.
 */
package app.task;

public interface CounterHolder {
    SharedCounters INSTANCE = SharedCounters.INSTANCE;
}
