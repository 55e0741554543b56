/*
 * A single Function1 class whose behaviour is chosen by kind. The long value is its only payload:
 * it is used as a colour, a frame argument, a handle position or an attribute value depending on
 * the case.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiCaseFunction implements Function1 {
    public final int kind;
    public final long value;

    /**
     * Note the argument order: value comes first and kind second.
     */
    public MultiCaseFunction(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        long value = this.value;
        switch (kind) {
            case 0:
                DrawCacheScope scope = (DrawCacheScope) obj;
                float f = 2;
                // The upper 32 bits of the packed size hold the width as float bits, and the
                // radius is half of it; a width of 48 gives a radius of 24.
                float radius = Float.intBitsToFloat((int) (scope.cacheParams.getSize() >> 32)) / f;
                RasterImage image = HandleImages.create(scope, radius);
                return scope.onDraw(new HandleDrawLambda(radius, image, new BlendColorFilter(value, 5), 0));
            case 1:
                FrameAwaiter awaiter = (FrameAwaiter) obj;
                Function1 function1 = awaiter.onFrame;
                if (function1 != null) {
                    ResumableContinuation continuation = awaiter.continuation;
                    if (continuation != null) {
                        Object conversionFailure;
                        // Resumes the continuation with the callback's result, or with a
                        // ConversionFailure wrapping anything it threw, so a failing callback does
                        // not escape invoke. If either the callback or the continuation is null,
                        // nothing happens.
                        try {
                            conversionFailure = function1.invoke(Long.valueOf(value));
                        } catch (Throwable th) {
                            conversionFailure = new ConversionFailure(th);
                        }
                        continuation.resumeWith(conversionFailure);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                SemanticsKey key = SelectionSemantics.HANDLE_INFO_KEY;
                HandleAnchor anchor = HandleAnchor.Middle;
                HandleType type = HandleType.Cursor;
                receiver.set(key, new HandleInfo(type, value, anchor, true));
                return Unit.INSTANCE;
            default:
                ((AttributeSink) obj).setLong(AttributeKeys.DEFAULT_KEY, value);
                return null;
        }
    }
}
