/* Stand-in: a cache step DispatchingThunk kind 11 runs (invoke). */
package unnamed;

public class CacheExtra {
    public int runs;

    public Object invoke() {
        runs++;
        return null;
    }
}
