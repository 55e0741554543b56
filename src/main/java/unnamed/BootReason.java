/* Why the track player boots React: a media library root request, or events waiting for JavaScript. */
package unnamed;

public enum BootReason {
    LIBRARY_ROOT,
    PLAYBACK_EVENT_BACKLOG
}
