/*
 * Value holder for a piece of text, a long selection value, the platform TextClassification for
 * that text and a list of icons. It provides equality, hashing and a readable form over all four
 * fields.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

import java.util.ArrayList;
import java.util.Objects;

public final class TextClassificationResult {
    public final CharSequence text;
    public final long selection;
    public final TextClassification classification;
    public final ArrayList icons;

    public TextClassificationResult(CharSequence text, long selection, TextClassification classification, ArrayList icons) {
        this.text = text;
        this.selection = selection;
        this.classification = classification;
        this.icons = icons;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextClassificationResult)) {
            return false;
        }
        TextClassificationResult textClassificationResult = (TextClassificationResult) other;
        // The selection is compared through LongUtils.equal. The icons are compared with
        // ArrayList.equals, which checks the elements in order.
        return Objects.equals(this.text, textClassificationResult.text) && LongUtils.equal(this.selection, textClassificationResult.selection) && Objects.equals(this.classification, textClassificationResult.classification) && this.icons.equals(textClassificationResult.icons);
    }

    @Override
    public final int hashCode() {
        // The hash chains the four fields with a multiplier of 31. It calls hashCode on text and
        // classification directly, so a null in either throws NullPointerException here.
        int result = this.text.hashCode() * 31;
        int defaultValue = LongUtils.DEFAULT;
        int selectionHash = HashUtil.hash(result, 31, this.selection);
        int classificationHash = (this.classification.hashCode() + selectionHash) * 31;
        return this.icons.hashCode() + classificationHash;
    }

    @Override
    public final String toString() {
        // The selection is shown through LongUtils.describe rather than as the raw long.
        String selectionText = LongUtils.describe(this.selection);
        return "TextClassificationResult(text=" + this.text + ", selection=" + selectionText + ", textClassification=" + this.classification + ", icons=" + this.icons + ")";
    }
}
