/* Stand-in for Expo UI's view event callback type under its shrunk name. */
package unnamed;

public interface t6d {
}
