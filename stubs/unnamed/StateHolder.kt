/* Stand-in for a saved local of ContinuationState: a holder of a state flow. */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder(@JvmField val stateFlow: MutableStateFlow<Any?> = MutableStateFlow(null))
