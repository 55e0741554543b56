/* Boot state: the boot with this id failed once and is tried again at retryAtMs. */
package unnamed;

public final class RetryingBootState extends BootState {
    public final long bootId;
    public final long retryAtMs;

    public RetryingBootState(long bootId, long retryAtMs) {
        this.bootId = bootId;
        this.retryAtMs = retryAtMs;
    }
}
