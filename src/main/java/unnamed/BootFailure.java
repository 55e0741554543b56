/* Boot outcome: the host failed to start. */
package unnamed;

public final class BootFailure extends BootOutcome {
    public final Exception cause;

    public BootFailure(Exception cause) {
        this.cause = cause;
    }
}
