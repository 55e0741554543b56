/* Stand-in: ObjectsUtil under the name library code uses. */
package unnamed;

public class Equality extends ObjectsUtil {
}
