/*
 * Packs seven unrelated two-argument callbacks into one Function2 class, with the integer type
 * field choosing the branch. Each branch casts the captured first and second values and the two
 * call arguments to the types it expects, so an instance must only be invoked with arguments that
 * match its type. Branches 0, 4 and the default build Compose-style content guarded by composer.O.
 * Branches 2 and 3 forward to a renderer with a fixed key, branch 1 reacts to a toolbar menu item,
 * and branches 5 and 6 bind a container through PlayerBinder. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.compose.ui.node.LayoutNode;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.EventDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeBranchFunction implements Function2 {
    /**
     * Selects the branch in invoke; values outside 0 to 6 fall to the default branch.
     */
    public final int type;
    /**
     * The meaning of first and second depends on type; each case documents it by its casts.
     */
    public final Object first;
    public final Object second;

    /**
     * Fixes type to 3 and ignores i. The renderer goes into second and the content into first,
     * which is the layout case 3 reads.
     */
    public ComposeBranchFunction(SlotRenderer slotRenderer, SlotContent slotContent, int i) {
        this.type = 3;
        this.second = slotRenderer;
        this.first = slotContent;
    }

    /**
     * Fixes type to 2 and ignores i, storing the holder in first and the drawable in second as
     * case 2 expects.
     */
    public ComposeBranchFunction(DrawableHost drawableHost, Drawable drawable, int i) {
        this.type = 2;
        this.first = drawableHost;
        this.second = drawable;
    }

    /**
     * General constructor: i becomes type directly, so the caller must pair it with first and
     * second objects of the classes that case casts to.
     */
    public ComposeBranchFunction(Object first, Object second, int i) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                SlotContent leadingContent = (SlotContent) this.first;
                SlotContent trailingContent = (SlotContent) this.second;
                ComposerImpl composer = (ComposerImpl) obj;
                // The changed flags feed composer.O. For example, changed = 2 passes 0 and false,
                // and changed = 3 passes 1 and true.
                int changed = (Integer) obj2;
                // Runs the content unless the group can be skipped
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Builds the first of two row nodes, tagged "LeadingButton", with the hash
                    // taken from composer.compoundKeyHash and the current local map from composer.getCurrentCompositionLocalMap().
                    nz7 tagged = NodeModifiers.tagged(TagScope.ROOT, "LeadingButton");
                    RowAlignment rowOf = Layouts.rowOf(ThemeTokens.contentColor, true);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
                    nz7 applyModifier = ModifierChain.applyModifier(composer, tagged);
                    NodeHost.Companion.getClass();
                    composer.startNode();
                    // Each pass takes exactly one path: when composer.inserting is set a node is created
                    // from LayoutNode.f1, otherwise k0 is called. Either way, the setters below
                    // run next.
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.f1);
                    } else {
                        composer.useNode();
                    }
                    // The setters run in a fixed order: alignment, local map, hash, then jgc.d,
                    // then the applied modifier.
                    jgc.e(composer, rowOf, NodeSetters.modifierSetter);
                    jgc.e(composer, compositionLocalMap, NodeSetters.densitySetter);
                    jgc.e(composer, Integer.valueOf(hashCode), NodeSetters.hashSetter);
                    jgc.d(composer);
                    jgc.e(composer, applyModifier, NodeSetters.layoutSetter);
                    // The leading slot content is emitted between the setters and p(true), so it
                    // belongs to this node.
                    leadingContent.invoke(composer, 0);
                    // Ends the group opened by a0 for the leading node. Each a0 in this branch is
                    // paired with one p(true).
                    composer.endGroup(true);
                    nz7 tagged2 = NodeModifiers.tagged(TagScope.ROOT, "TrailingButton");
                    RowAlignment rowOf2 = Layouts.rowOf(ThemeTokens.contentColor, true);
                    int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                    nz7 applyModifier2 = ModifierChain.applyModifier(composer, tagged2);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.f1);
                    } else {
                        composer.useNode();
                    }
                    jgc.e(composer, rowOf2, NodeSetters.modifierSetter);
                    jgc.e(composer, compositionLocalMap2, NodeSetters.densitySetter);
                    // Unlike the leading node, the hash here goes through Builders.updateKey, and
                    // jgc.d is not called.
                    Builders.updateKey(hashCode2, composer, NodeSetters.hashSetter, composer);
                    jgc.e(composer, applyModifier2, NodeSetters.layoutSetter);
                    trailingContent.invoke(composer, 0);
                    composer.endGroup(true);
                } else {
                    // On the skip path, R() is called and no nodes are emitted.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ToolbarController toolbarController = (ToolbarController) this.first;
                ToolbarHost toolbarHost = (ToolbarHost) this.second;
                String itemId = (String) obj;
                MenuItem menuItem = (MenuItem) obj2;
                // Checkable items only change the toolbar label, and only when resolveLabel
                // returns non-null. Other items are reported as a screen event instead.
                if (menuItem.isCheckable()) {
                    String resolveLabel = toolbarController.resolveLabel(toolbarHost.getToolbar(), itemId, null);
                    if (resolveLabel != null) {
                        toolbarController.applyLabel(toolbarHost.getToolbar(), resolveLabel);
                    }
                } else {
                    ScreenEvents screenEvents = toolbarController.screenEvents;
                    // With no screenEvents attached, a non-checkable item click is dropped
                    // silently.
                    if (screenEvents != null) {
                        ScreenEventEmitter eventEmitter = screenEvents.getEventEmitter$tg_react_native_screens_release();
                        // The event carries the surface id derived from the React context, the
                        // emitter's surfaceId, the constant 6 and the clicked itemId.
                        ScreenEvent screenEvent = new ScreenEvent(ContextUtils.surfaceIdOf((ReactContext) eventEmitter.reactContext), eventEmitter.surfaceId, 6, itemId);
                        ((EventDispatcher) eventEmitter.dispatcher).j(screenEvent);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                DrawableHost drawableHost = (DrawableHost) this.first;
                Drawable drawable = (Drawable) this.second;
                ComposerApi composer = (ComposerApi) obj;
                ((Integer) obj2).intValue();
                // Delegates drawing to the holder with the fixed key Keys.of(49); case 3 does the
                // same with Keys.of(7).
                drawableHost.draw(drawable, composer, Keys.of(49));
                return Unit.INSTANCE;
            }
            case 3: {
                SlotContent slotContent = (SlotContent) this.first;
                SlotRenderer slotRenderer = (SlotRenderer) this.second;
                ComposerApi composer = (ComposerApi) obj;
                ((Integer) obj2).intValue();
                slotRenderer.render(slotContent, composer, Keys.of(7));
                return Unit.INSTANCE;
            }
            case 4: {
                ItemRenderer itemRenderer = (ItemRenderer) this.first;
                u3c item = (u3c) this.second;
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Renders the captured item with the constant flag 6, only when composer.O
                    // allows it.
                    itemRenderer.render(item, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ResultCallbackState resultCallback = (ResultCallbackState) this.first;
                LaunchScope launchScope = (LaunchScope) this.second;
                ComposeContainer composeContainer = (ComposeContainer) obj;
                Context context = (Context) obj2;
                // packedSize stays null unless a size override exists, so PlayerBinder receives
                // null in that case.
                PackedSize packedSize = null;
                boolean isReady = resultCallback.isReady();
                TextInfo currentValue = resultCallback.currentValue();
                String text = currentValue != null ? currentValue.text : null;
                PackedSize sizeOverride = resultCallback.sizeOverride;
                if (sizeOverride != null) {
                    long packed = sizeOverride.value;
                    oi8 localDensity = resultCallback.localDensity;
                    // The override packs two ints into one long: the high 32 bits and the low 32
                    // bits. Each half is converted through localDensity.t, then recombined by
                    // yx5.f. For example, packed = (10L << 32) | 20 converts 10 and 20 separately.
                    long converted = yx5.f(localDensity.t((int) (packed >> 32)), localDensity.t((int) (packed & 0xffffffffL)));
                    packedSize = new PackedSize(converted);
                }
                // The ResultLambda built with tag 13 captures the callback, scope and context for
                // PlayerBinder to invoke later.
                PlayerBinder.bind(composeContainer, context, isReady, text, packedSize, resultCallback.enabled, new ResultLambda(resultCallback, launchScope, context, 13));
                return Unit.INSTANCE;
            }
            case 6: {
                TextOverlay textOverlay = (TextOverlay) this.first;
                LaunchScope launchScope = (LaunchScope) this.second;
                ComposeContainer composeContainer = (ComposeContainer) obj;
                Context context = (Context) obj2;
                boolean isReady = textOverlay.isReady();
                TextState textState = textOverlay.state;
                CharSequence text = textState.snapshot().text;
                // Unlike case 5, a size is always passed here, taken from the text state's
                // snapshot, together with tag 16.
                long size = textState.snapshot().packedSize;
                PlayerBinder.bind(composeContainer, context, isReady, text, new PackedSize(size), textOverlay.enabled, new ResultLambda(textOverlay, launchScope, context, 16));
                return Unit.INSTANCE;
            }
            default: {
                CallbackHolder callbackHolder = (CallbackHolder) this.first;
                Function2 content = (Function2) this.second;
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The remembered value is compared with ComposerConstants.Empty. On a match, a new
                    // CallbackAdapter is created and stored with h0, so later passes reuse the
                    // stored adapter instead of allocating a new one.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == ComposerConstants.Empty) {
                        rememberedValue = new CallbackAdapter(callbackHolder, 11);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The remembered adapter is used as the keying function for the node's
                    // modifier.
                    nz7 keyed = StreamUtils.keyed(TagScope.ROOT, (Function1) rememberedValue);
                    RowAlignment rowOf = Layouts.rowOf(ThemeTokens.defaultSpec, false);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
                    nz7 applyModifier = ModifierChain.applyModifier(composer, keyed);
                    NodeHost.Companion.getClass();
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.f1);
                    } else {
                        composer.useNode();
                    }
                    jgc.e(composer, rowOf, NodeSetters.modifierSetter);
                    jgc.e(composer, compositionLocalMap, NodeSetters.densitySetter);
                    jgc.e(composer, Integer.valueOf(hashCode), NodeSetters.hashSetter);
                    jgc.d(composer);
                    jgc.e(composer, applyModifier, NodeSetters.layoutSetter);
                    // The caller-supplied content is rendered inside the node just configured.
                    Surfaces.renderContent(0, content, composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
