/*
 * Returns a uha pairing a ly arranger with a pd value. When both arguments equal bo5.a and mi3.x0,
 * the shared defaultPair is returned. Otherwise one pair is kept in the composer slot and rebuilt
 * when an argument changed or the slot holds ComposerConstants.Empty.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class RememberedPairs {

    public static final uha defaultPair = new uha(bo5.a, mi3.x0);

    // Default arguments share one pair; any other arguments get a remembered pair.
    public static final uha rememberPair(ly layoutArranger, pd second, ComposerApi composer, int i) {
        if (!Intrinsics.areEqual(layoutArranger, bo5.a) || !Intrinsics.areEqual(second, mi3.x0)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-1073779616);
            // For each argument, a masked bit value of 4 forces a change, and otherwise changed is
            // asked. For example, i = 4 marks the arranger changed without calling changed, and i = 6
            // marks it unchanged.
            boolean changed = ((((i & 14) ^ 6) > 4 && composerImpl.changed(layoutArranger)) || (i & 6) == 4) | ((((i & 112) ^ 48) > 32 && composerImpl.changed(second)) || (i & 48) == 32);
            Object cached = composerImpl.rememberedValue();
            if (changed || cached == ComposerConstants.Empty) {
                cached = new uha(layoutArranger, second);
                composerImpl.updateRememberedValue(cached);
            }
            uha result = (uha) cached;
            composerImpl.endGroup(false);
            return result;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-1073830487);
        composerImpl.endGroup(false);
        return defaultPair;
    }
}
