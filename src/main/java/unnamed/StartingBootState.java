/* Boot state: the boot with this id is under way. */
package unnamed;

public final class StartingBootState extends BootState {
    public final long bootId;

    public StartingBootState(long bootId) {
        this.bootId = bootId;
    }
}
