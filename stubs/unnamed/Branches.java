/* Stand-in: kotlin's no-when-branch failure under another name (UnreachableGuard). */
package unnamed;

public class Branches extends UnreachableGuard {
}
