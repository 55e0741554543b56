/*
 * Callback that widens a shared pair of Range holders with each ParseResult it gets, always
 * returning an empty string. Start keeps the first span's start, with -1 meaning not yet set. Both
 * kinds behave the same.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class RangeUpdater implements Function1 {
    public final Range start;
    public final Range end;
    public final int kind;

    public RangeUpdater(Range start, Range end, int kind) {
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ParseResult result = (ParseResult) obj;
                if (this.start.value == -1) {
                    this.start.value = result.span().start;
                }
                // The end is exclusive: a span ending at 7 sets end to 8.
                this.end.value = result.span().end + 1;
                return "";
            default:
                ParseResult defaultResult = (ParseResult) obj;
                if (this.start.value == -1) {
                    this.start.value = defaultResult.span().start;
                }
                this.end.value = defaultResult.span().end + 1;
                return "";
        }
    }
}
