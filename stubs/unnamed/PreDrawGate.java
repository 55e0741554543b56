/* Stand-in for the splash screen's keep-on-screen condition: drawing waits while blocked. */
package unnamed;

public final class PreDrawGate {
    public static volatile boolean blocked = true;
}
