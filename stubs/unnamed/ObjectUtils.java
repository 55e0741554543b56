/* Stand-in: ObjectsUtil under the boot helper's name. */
package unnamed;

public class ObjectUtils extends ObjectsUtil {
}
