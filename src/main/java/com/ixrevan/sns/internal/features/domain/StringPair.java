/*
 * Immutable pair of two strings, stored by PairContinuation across suspension.
 */
package com.ixrevan.sns.internal.features.domain;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
