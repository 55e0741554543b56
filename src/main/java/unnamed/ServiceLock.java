/* The type of the playback service's companion, which also guards its cache. */
package unnamed;

public interface ServiceLock {
}
