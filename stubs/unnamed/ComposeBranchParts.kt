/*
 * Stand-ins for what ComposeBranchFunction's kinds call: the composer's node members (ComposerImpl's
 * createNode/useNode and the Updater's set, jgc), layout-id and keyed modifiers, the box measure
 * policy, slot and item renderers, react-native-screens' toolbar menu event, and the view binder
 * of Expo UI's text-field-like containers.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.node.LayoutNode
import com.facebook.react.bridge.ReactContext

/** CoroutineScope under its other name. */
interface LaunchScope : kotlinx.coroutines.CoroutineScope
/** The modifier under its shrunk name; ROOT is the empty modifier. */
interface nz7 : ModifierChain
class TaggedModifier(@JvmField val inner: nz7, @JvmField val tag: Any?) : nz7
object TagScope { @JvmField val ROOT: nz7 = object : nz7 {} }
object NodeModifiers { @JvmStatic fun tagged(modifier: nz7, layoutId: Any?): nz7 = TaggedModifier(modifier, layoutId) }
object StreamUtils {
    @JvmStatic fun keyed(modifier: nz7, block: Function1<Any?, Any?>): nz7 = TaggedModifier(modifier, block)
    @Throws(java.io.IOException::class) @JvmStatic fun copyTo(input: java.io.InputStream, output: java.io.OutputStream, bufferSize: Int): Long = input.copyTo(output, bufferSize)
}
/** CompositionLocalMap. */
class CompositionLocalMap(@JvmField val values: Map<Any?, Any?> = emptyMap())
class NodeHost { companion object }
/** Alignment tokens; an instance is also the shader program's default input listener, which ignores the calls. */
class ThemeTokens(@JvmField val kind: Int) : OutputWriter {
    override fun beginCollection(descriptor: TypeDescriptor): OutputWriter = this
    override fun writeElement(descriptor: TypeDescriptor, index: Int, codec: ValueCodec, value: Any?) {}
    override fun endCollection(descriptor: TypeDescriptor) {}
    override fun recordWrite(chunk: ChunkInfo) {}
    override fun release() {}
    override fun reset() {}
    companion object {
        @JvmField val contentColor: Any = "Center"
        @JvmField val defaultSpec: Any = "TopStart"
    }
}
object Layouts { @JvmStatic fun rowOf(alignment: Any?, propagateMinConstraints: Boolean) = RowAlignment(alignment, propagateMinConstraints) }
/** An Image composable's host: the drawable it shows. */
class DrawableHost {
    @JvmField var drawn: Drawable? = null
    fun draw(drawable: Drawable, composer: Any?, changed: Int) { drawn = drawable }
}
object Keys { @JvmStatic fun of(changed: Int) = changed }

/** Updater: e sets a value on the current node when it changed; d ends the node's updates. */
object jgc {
    @JvmStatic fun e(composer: ComposerImpl, value: Any?, setter: Function2<Any?, Any?, Any?>) { val old = composer.rememberedValue(); if (composer.inserting || old != value) { composer.updateRememberedValue(value); setter(composer.currentNode(), value) } }
    @JvmStatic fun d(composer: ComposerImpl) {}
}
/** The node fields the composer sets. */
object NodeSetters {
    @JvmField val unitDensity = object : DensityScale { override fun getDensity() = 1f }
    @JvmField val modifierSetter: Function2<Any?, Any?, Any?> = { n, v -> (n as LayoutNode).measurePolicy = v }
    @JvmField val densitySetter: Function2<Any?, Any?, Any?> = { n, v -> (n as LayoutNode).localMap = v }
    @JvmField val hashSetter: Function2<Any?, Any?, Any?> = { n, v -> (n as LayoutNode).keyHash = v as Int }
    @JvmField val layoutSetter: Function2<Any?, Any?, Any?> = { n, v -> (n as LayoutNode).modifier = v }
}

/** A composable slot: invoked with the composer and changed flags. */
interface SlotContent : Function2<Any?, Any?, Any?>
object SlotRenderer { @JvmStatic fun render(content: SlotContent, composer: Any?, changed: Int) { content(composer, changed) } }
class u3c(@JvmField val content: Function2<Any?, Any?, Any?>?)
object ItemRenderer { @JvmStatic fun render(item: u3c, composer: Any?, changed: Int) { item.content?.invoke(composer, changed) } }
object Surfaces { @JvmStatic fun renderContent(flags: Int, content: Function2<Any?, Any?, Any?>, composer: Any?, propagate: Boolean) { content(composer, flags) } }
/** kind 11: hands its argument to the holder's callback. */
class CallbackAdapter(@JvmField val holder: CallbackHolder, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? { holder.callback?.invoke(p); return Unit }
}

// react-native-screens toolbar menu.
class ScreenEventEmitter(@JvmField val reactContext: Any?, @JvmField val surfaceId: Int, @JvmField val dispatcher: Any?)
class ScreenEvents(private val emitter: ScreenEventEmitter) {
    @get:JvmName("getEventEmitter\$tg_react_native_screens_release")
    val eventEmitter get() = emitter
}
/** A toolbar menu item pressed: event kind 6 with the item's id. */
class ScreenEvent(@JvmField val surfaceId: Int, @JvmField val viewId: Int, @JvmField val kind: Int, @JvmField val itemId: String)
object ContextUtils { @JvmStatic fun surfaceIdOf(context: ReactContext?) = (context as? com.facebook.react.uimanager.ThemedReactContext)?.surfaceId ?: -1 }
/** Checkable menu items: the label to show for each item id, applied to the toolbar's title. */
class ToolbarController {
    @JvmField var screenEvents: ScreenEvents? = null
    @JvmField val labels = HashMap<String, String>()
    fun resolveLabel(toolbar: Any?, itemId: String, fallback: String?) = labels[itemId] ?: fallback
    fun applyLabel(toolbar: Any?, label: String) { (toolbar as? android.widget.Toolbar)?.title = label }
}
class ToolbarHost(private val toolbar: Any?) { fun getToolbar() = toolbar }

// Text-field-like containers bound to a view.
class PackedSize(@JvmField val value: Long)
class TextInfo(@JvmField val text: String?)
class TextSnapshot(@JvmField val text: CharSequence?, @JvmField val packedSize: Long)
class TextState(@JvmField var current: TextSnapshot) { fun snapshot() = current }
/** A state whose value, size override and density a container is bound with. */
class ResultCallbackState(@JvmField val localDensity: oi8) {
    @JvmField var ready = false
    @JvmField var value: TextInfo? = null
    @JvmField var sizeOverride: PackedSize? = null
    @JvmField var enabled = true
    fun isReady() = ready
    fun currentValue() = value
}
/** The Compose container a binder fills. */
open class ComposeContainer {
    @JvmField var ready = false
    @JvmField var text: CharSequence? = null
    @JvmField var size: PackedSize? = null
    @JvmField var enabled = true
    @JvmField var onChange: Function1<Any?, Any?>? = null
}
object PlayerBinder {
    @JvmStatic fun bind(container: ComposeContainer, context: Context, ready: Boolean, text: CharSequence?, size: PackedSize?, enabled: Boolean, onChange: Function1<Any?, Any?>) {
        container.ready = ready; container.text = text; container.size = size; container.enabled = enabled; container.onChange = onChange
    }
}
/** kinds 13 and 16: a change from the container, kept as the owner's text. */
class ResultLambda(@JvmField val owner: Any?, @JvmField val scope: Any?, @JvmField val context: Context, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (val o = owner) {
            is ResultCallbackState -> o.value = TextInfo(p?.toString())
            is TextOverlay -> o.state.current = TextSnapshot(p?.toString(), o.state.current.packedSize)
        }
        return Unit
    }
}
