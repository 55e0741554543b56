/* Stand-in: session-replay masking flags (TaskRunnable kind 23). */
package unnamed;

public class Flags {
    public boolean maskText = true;
    public boolean maskImages = true;
}
