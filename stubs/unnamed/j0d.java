/* Stand-in for kotlin's NoWhenBranchMatchedException thrower under its shrunk name. */
package unnamed;

public final class j0d {
    public static void b() {
        UnreachableGuard.noMatch();
    }
}
