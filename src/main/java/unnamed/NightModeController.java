/*
 * Resolves a UI night mode value for one node in a tree of controllers and pushes changes down the
 * tree. A scheme with ordinal 0 takes its value from the parent, or from defaultNightMode when
 * there is no parent. Ordinal 1 fixes the value at 16 and ordinal 2 fixes it at 32. applyNightMode
 * compares the result with a cached value, and only on a change does it notify the listener and
 * re-apply to inheriting children.
 */
package unnamed;

import android.content.res.Configuration;

import java.util.ArrayList;

public final class NightModeController implements NightModeSource
{
    public static final PropertyRef[] PROPERTIES;
    /**
     * Null until the first applyNightMode, so the first call always notifies the listener.
     */
    public Integer cachedNightMode;
    public final ArrayList children;
    public final SchemeDelegate colorSchemeDelegate;
    public int defaultNightMode;
    public boolean dirty;
    public IntCallback nightModeListener;
    public NightModeSource parent;
    
    static {
        PROPERTIES = new PropertyRef[] { new PropertyRefImpl(NightModeController.class, "colorScheme", "getColorScheme$tg_react_native_screens_release()Lcom/swmansion/rnscreens/gamma/common/colorscheme/ColorScheme;", 0) };
    }
    
    public NightModeController() {
        this.colorSchemeDelegate = new SchemeDelegate(this);
        // Used only when the scheme has ordinal 0 and no parent is set.
        this.defaultNightMode = Configuration.UI_MODE_NIGHT_NO;
        this.children = new ArrayList();
    }
    
    public final void applyNightMode() {
        final int resolvedUiNightMode = this.getResolvedUiNightMode();
        final Integer cachedNightMode = this.cachedNightMode;
        // Example: with the cache at 16 and a resolved value of 32, the cache becomes 32, the
        // listener receives 32 and inheriting children resolve again. A second call that still
        // resolves 32 does nothing.
        if (cachedNightMode == null || resolvedUiNightMode != cachedNightMode) {
            this.cachedNightMode = resolvedUiNightMode;
            final IntCallback nightModeListener = this.nightModeListener;
            if (nightModeListener != null) {
                nightModeListener.invoke(resolvedUiNightMode);
            }
            // Only children whose scheme is INHERIT are re-applied. The others keep the value they
            // resolve on their own.
            for (final NightModeController nightModeController : (ArrayList<NightModeController>)this.children) {
                if (nightModeController.getColorScheme() == SchemeMode.INHERIT) {
                    nightModeController.applyNightMode();
                }
            }
        }
    }
    
    @Override
    public final void removeChild(final NightModeController nightModeController) {
        // The getClass call throws NullPointerException for a null child before the list changes.
        nightModeController.getClass();
        this.children.remove(nightModeController);
    }
    
    @Override
    public final void addChild(final NightModeController nightModeController) {
        nightModeController.getClass();
        this.children.add(nightModeController);
    }
    
    public final SchemeMode getColorScheme() {
        final PropertyRef property = NightModeController.PROPERTIES[0];
        final SchemeDelegate colorSchemeDelegate = this.colorSchemeDelegate;
        colorSchemeDelegate.getClass();
        property.getClass();
        // The value comes straight from the delegate; the property reference is only null-checked.
        return (SchemeMode)colorSchemeDelegate.value;
    }
    
    @Override
    public final int getResolvedUiNightMode() {
        final int ordinal = this.getColorScheme().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return Configuration.UI_MODE_NIGHT_YES;
                }
                UnreachableGuard.noMatch();
                return 0;
            }
            return Configuration.UI_MODE_NIGHT_NO;
        }
        final NightModeSource parent = this.parent;
        if (parent != null) {
            return parent.getResolvedUiNightMode();
        }
        return this.defaultNightMode;
    }
}
