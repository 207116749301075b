/*
 * Lets one class serve as two one-argument callbacks for MrtdLayout, with the index choosing which
 * static helper gets the stored layout and the cast argument.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;

import kotlin.jvm.functions.Function1;

public final class DynamicStateHandler implements Function1 {
    public final int index;
    public final MrtdLayout owner;

    public DynamicStateHandler(MrtdLayout mrtdLayout, int index) {
        this.index = index;
        this.owner = mrtdLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return MrtdLayout.applyStrings(this.owner, (StringResources) obj);
            // Any index other than 0 casts the argument to String, so a StringResources passed
            // here throws ClassCastException.
            default:
                return MrtdLayout.applyText(this.owner, (String) obj);
        }
    }
}
