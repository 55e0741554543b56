/* The player listener's name for ServiceLock. */
package unnamed;

public interface a4c extends ServiceLock {
}
