/* The boot states without data: nothing under way, and retries used up. */
package unnamed;

public final class BootStateSentinels {
    public static final BootState IDLE = new BootState();
    public static final BootState EXHAUSTED = new BootState();
}
