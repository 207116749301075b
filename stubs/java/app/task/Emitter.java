// kotlinx.coroutines.flow.FlowCollector, under the name EmitContinuation uses.
package app.task;

import kotlinx.coroutines.flow.FlowCollector;

public interface Emitter<T> extends FlowCollector<T> {
}
