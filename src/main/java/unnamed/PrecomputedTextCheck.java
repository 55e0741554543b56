/*
 * Reports whether a character sequence is an Android PrecomputedText instance; null gives false.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextCheck extends TextCheck
{
    @Override
    public final boolean isPrecomputed(final CharSequence charSequence) {
        return charSequence instanceof PrecomputedText;
    }
}
