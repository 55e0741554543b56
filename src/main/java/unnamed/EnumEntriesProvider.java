/*
 * Zero-argument action with two kinds. One builds a type token for EnumEntries with the owner's
 * enum class as its argument. The other returns a new EnumEntriesReader over the owner.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public final class EnumEntriesProvider implements ZeroArgAction {
    public final int kind;
    public final EnumOwner owner;

    public EnumEntriesProvider(EnumOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        EnumOwner owner = this.owner;
        switch (this.kind) {
            case 0:
                TypeToken typeOf = TypeRegistry.INSTANCE.typeOf(EnumEntries.class);
                Variance variance = Variance.INVARIANT;
                // owner.enumClass goes through FileCopier.copy$default and is wrapped in a
                // one-element list as an invariant type argument.
                return FileCopier.copy$default(typeOf, CollectionsKt.listOf(KTypeProjection.invariant((KType) FileCopier.copy$default(owner.enumClass, null, false, 7))), false, 6);
            default:
                return new EnumEntriesReader(owner);
        }
    }
}
