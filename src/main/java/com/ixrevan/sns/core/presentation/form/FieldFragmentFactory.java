/*
 * Builds a FieldFragment whose argument Bundle holds the client tag under client_tag and the doc
 * set type under id_doc_set_type, each stored as given, null included.
 */
package com.ixrevan.sns.core.presentation.form;

import android.os.Bundle;

public final class FieldFragmentFactory {
    public static FieldFragment newInstance(String clientTag, String idDocSetType) {
        Bundle bundle = new Bundle();
        bundle.putString("client_tag", clientTag);
        bundle.putString("id_doc_set_type", idDocSetType);
        FieldFragment fieldFragment = new FieldFragment();
        fieldFragment.setArguments(bundle);
        return fieldFragment;
    }
}
