/*
 * Descriptor whose scope is built on the first getScope call from an IndexedSupplier bound to this
 * descriptor; both copy methods make new descriptors with the same name for another container and
 * source.
 */
package unnamed;

import kotlin.Lazy;

public final class LazyScopeDescriptor extends ScopedDescriptor implements ScopeOwner {
    public final Lazy lazyScope;

    public LazyScopeDescriptor(DeclarationContainer container, DescriptorName name, DescriptorSource source) {
        super(container, name, source);
        // Each instance gets its own lazy value, so a copy builds its own scope instead of sharing
        // this one.
        this.lazyScope = LazyFactory.create(LazyMode.PUBLICATION, new IndexedSupplier(13, this));
    }

    @Override
    public final ScopedDescriptor createSubScope(DeclarationContainer container, DescriptorSource source) {
        return new LazyScopeDescriptor(container, getName(), source);
    }

    @Override
    public final DescriptorScope getScope() {
        return (LazyDescriptorScope) this.lazyScope.getValue();
    }

    @Override
    public final DerivedDescriptor createDerivedScope(DeclarationContainer container, DescriptorSource source) {
        return new LazyScopeDescriptor(container, getName(), source);
    }
}
