/*
 * No-argument function whose kind, fixed at construction, picks one of seven SelfieFragment
 * provider methods, from 0 for the view model to 5 for the default factory; any other kind yields
 * the service locator.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import kotlin.jvm.functions.Function0;

/* Dispatches to one of the SelfieFragment providers selected by kind. */
public final class SelfieProviderFunction implements Function0 {
    public final int kind;
    public final SelfieFragment fragment;

    public SelfieProviderFunction(SelfieFragment selfieFragment, int kind) {
        this.kind = kind;
        this.fragment = selfieFragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 through 4 return the view model factory, store owner, store and creation extras;
        // an unexpected kind such as 9 falls into the default branch rather than failing.
        switch (this.kind) {
            case 0:
                return SelfieFragment.provideViewModel(this.fragment);
            case 1:
                return SelfieFragment.provideViewModelFactory(this.fragment);
            case 2:
                return SelfieFragment.provideViewModelStoreOwner(this.fragment);
            case 3:
                return SelfieFragment.provideViewModelStore(this.fragment);
            case 4:
                return SelfieFragment.provideCreationExtras(this.fragment);
            case 5:
                return SelfieFragment.provideDefaultFactory(this.fragment);
            default:
                return SelfieFragment.provideServiceLocator(this.fragment);
        }
    }
}
