/* kotlin-stdlib's Result.throwOnFailure and its failure value for Kotlin code (the stdlib keeps both internal; Java calls kotlin.ResultKt), and Compose's IntSize.toSize. */
package unnamed;

import kotlin.ResultKt;

public final class ResultChecker {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable e) {
        return ResultKt.createFailure(e);
    }

    /* IntSize.toSize: the packed int width and height as a packed float pair. */
    public static long toSize(long intSize) {
        return ComposeDrawPartsKt.packXY((int) (intSize >>> 32), (int) intSize);
    }
}
