/*
 * When the context becomes available, attaches the host's compat delegate, consumes the state
 * saved under "androidx:appcompat", and then restores the delegate, in that order.
 */
package unnamed;

public final class AppCompatRegistrar implements ContextReadyListener
{
    public final AppCompatHost owner;
    
    public AppCompatRegistrar(final AppCompatHost owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onRegister(final ContextHolder context) {
        final AppCompatHost owner = this.owner;
        final CompatDelegate delegate = owner.getDelegate();
        delegate.attach();
        ((StateRegistry)owner.savedStateController.registry).consumeState("androidx:appcompat");
        delegate.restore();
    }
}
