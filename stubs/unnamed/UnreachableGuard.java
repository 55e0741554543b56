/* Stand-in for kotlin's no-when-branch failure: a branch that must not be reached throws. */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public class UnreachableGuard {
    public static NoWhenBranchMatchedException noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
