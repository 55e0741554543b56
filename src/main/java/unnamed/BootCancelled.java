/* Boot outcome: the start was cancelled or timed out. */
package unnamed;

public final class BootCancelled extends BootOutcome {
    public static final BootCancelled INSTANCE = new BootCancelled();
}
