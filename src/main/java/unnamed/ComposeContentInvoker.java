/*
 * Captures every argument of one SheetComposer.render call so the composer can run it again.
 * invoke receives the composer and an Integer, checks the Integer only for null, recomputes the
 * flag words and calls render with the stored arguments. It always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker implements Function2 {
    public final ContentState state;
    public final ContentBlock composition;
    public final UiModifier parent;
    public final Function2 content;
    public final Function2 footer;
    public final Function2 header;
    public final boolean enabled;
    public final ComposeColors colors;
    public final ComposeShape shape;
    public final LayoutArranger density;
    public final ComposeTextStyle textStyle;
    /**
     * changed and changedMask are the first and second flag words, each passed through
     * updateChangedFlags before reuse.
     */
    public final int changed;
    public final int changedMask;

    public ComposeContentInvoker(ContentState state, ContentBlock composition, UiModifier parent, Function2 content, Function2 footer, Function2 header, boolean enabled, ComposeColors colors, ComposeShape shape, LayoutArranger density, ComposeTextStyle textStyle, int changed, int changedMask) {
        this.state = state;
        this.composition = composition;
        this.parent = parent;
        this.content = content;
        this.footer = footer;
        this.header = header;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.density = density;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerApi composer = (ComposerApi) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is ORed into the first word only; the second word is passed through
        // updateChangedFlags unchanged.
        int iUpdateChangedFlags = ComposableLambdas.updateChangedFlags(this.changed | 1);
        int iUpdateChangedFlags2 = ComposableLambdas.updateChangedFlags(this.changedMask);
        SheetComposer.render(this.state, this.composition, this.parent, this.content, this.footer, this.header, this.enabled, this.colors, this.shape, this.density, this.textStyle, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
