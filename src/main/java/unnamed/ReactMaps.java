/* The broker's name for MapUtils. */
package unnamed;

public class ReactMaps extends MapUtils {
}
