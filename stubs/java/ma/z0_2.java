// Shrinker name of kotlinx.coroutines.flow.FlowKt: c MutableStateFlow, g asStateFlow, q distinctUntilChanged, C stateIn, D mapLatest.
package ma;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class z0_2 {
    private z0_2() {
    }

    public static MutableStateFlow c(Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    public static StateFlow g(MutableStateFlow flow) {
        return FlowKt.asStateFlow(flow);
    }

    public static Flow q(Flow flow) {
        return FlowKt.distinctUntilChanged(flow);
    }

    public static StateFlow C(Flow flow, CoroutineScope scope, SharingStarted started, Object initialValue) {
        return FlowKt.stateIn(flow, scope, started, initialValue);
    }

    public static Flow D(Flow flow, Function2 transform) {
        return FlowKt.mapLatest(flow, transform);
    }
}
