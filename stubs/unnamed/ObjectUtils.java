/* Stand-in for kotlin's Intrinsics.areEqual under the boot helper's name. */
package unnamed;

public final class ObjectUtils {
    public static boolean areEqual(Object first, Object second) {
        return ObjectsUtil.areEqual(first, second);
    }
}
