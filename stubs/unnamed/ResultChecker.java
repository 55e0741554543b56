/* Stand-in for kotlin-stdlib's Result.throwOnFailure under the name the lambdas call (throws a failed resume value), and Compose's IntSize.toSize. */
package unnamed;

public final class ResultChecker {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /* IntSize.toSize: the packed int width and height as a packed float pair. */
    public static long toSize(long intSize) {
        return ComposeDrawPartsKt.packXY((int) (intSize >>> 32), (int) intSize);
    }
}
