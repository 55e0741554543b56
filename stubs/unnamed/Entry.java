/* Stand-in: a controller's registry entry with its session token (TaskRunnable kind 16). */
package unnamed;

public class Entry {
    public Token token;
}
