/* Stand-in for Compose's pointer-input handler coroutine, as a frame field type (SuspendContinuation). */
package unnamed

class ScopeHandle
