/*
 * Overrides no methods, so WebViewClient's default behaviour applies unchanged.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import android.webkit.WebViewClient;

public final class SumsubIdWebViewClient extends WebViewClient {
}
