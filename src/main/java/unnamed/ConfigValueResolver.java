/*
 * Picks a transition object and an overlap flag for one operation, both fixed at construction. The
 * choice depends on whether the operation's final state is 2 and whether it runs reversed. When
 * the reverse-direction setting equals TransitionHost.USE_DEFAULT, the matching forward setting is
 * used instead. A host without transitionInfo gives a null value and enabled set to true.
 */
package unnamed;

public final class ConfigValueResolver extends OperationInfo
{
    public final Object resolvedValue;
    public final boolean enabled;
    
    public ConfigValueResolver(final TransitionOperation operation, final boolean reversed, final boolean validate) {
        super(operation);
        final TransitionHost host = operation.host;
        final int finalState = operation.finalState;
        final Object useDefault = TransitionHost.USE_DEFAULT;
        Object value = null;
        // For final state 2, forward uses enterTransition, and reversed uses reenterTransition, or
        // exitTransition when that is USE_DEFAULT. For any other state, forward uses
        // exitTransition, and reversed uses returnTransition, or enterTransition when that is
        // USE_DEFAULT.
        if (finalState == 2) {
            if (!reversed) {
                final TransitionSettings settings = host.transitionInfo;
                if (settings != null) {
                    value = settings.enterTransition;
                }
            }
            else {
                final TransitionSettings settings = host.transitionInfo;
                if (settings != null) {
                    final Object reenter = settings.reenterTransition;
                    if (reenter == useDefault) {
                        value = settings.exitTransition;
                    }
                    else {
                        value = reenter;
                    }
                }
            }
        }
        else if (!reversed) {
            final TransitionSettings settings = host.transitionInfo;
            if (settings != null) {
                value = settings.exitTransition;
            }
        }
        else {
            final TransitionSettings settings = host.transitionInfo;
            if (settings != null) {
                final Object returning = settings.returnTransition;
                if (returning == useDefault) {
                    value = settings.enterTransition;
                }
                else {
                    value = returning;
                }
            }
        }
        this.resolvedValue = value;
        // Defaults to true, and only final state 2 can change it. Reversed reads
        // allowReturnOverlap and forward reads allowEnterOverlap. A null setting keeps true.
        boolean enabled = true;
        if (finalState == 2) {
            if (reversed) {
                final TransitionSettings settings = host.transitionInfo;
                if (settings != null) {
                    final Boolean allowReturnOverlap = settings.allowReturnOverlap;
                    if (allowReturnOverlap != null) {
                        enabled = allowReturnOverlap;
                    }
                }
            }
            else {
                final TransitionSettings settings = host.transitionInfo;
                if (settings != null) {
                    final Boolean allowEnterOverlap = settings.allowEnterOverlap;
                    if (allowEnterOverlap != null) {
                        enabled = allowEnterOverlap;
                    }
                }
            }
        }
        this.enabled = enabled;
        if (validate) {
            if (reversed) {
                final TransitionSettings settings = host.transitionInfo;
                return;
            }
            host.getClass();
        }
    }
}
