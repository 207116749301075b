// Shrinker name of the lifecycle scope accessors: g LifecycleOwner.lifecycleScope, i ViewModel.viewModelScope.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class l0_2 {
    private l0_2() {
    }

    public static LifecycleCoroutineScope g(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static CoroutineScope i(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
