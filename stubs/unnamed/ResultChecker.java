/* Stand-in for kotlin-stdlib's Result.throwOnFailure under the name the lambdas call: throws a failed resume value. */
package unnamed;

public final class ResultChecker {
    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
