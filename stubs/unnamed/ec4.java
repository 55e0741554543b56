/* Stand-in for kotlin-stdlib's Result.throwOnFailure under its shrunk name, and its failure value. */
package unnamed;

import kotlin.ResultKt;

public final class ec4 {
    public static void U(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object failure(Throwable e) {
        return ResultKt.createFailure(e);
    }
}
