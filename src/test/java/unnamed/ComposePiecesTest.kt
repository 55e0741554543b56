/* The Compose-style UI pieces: modifier elements, pointer input, measure, arrangement, drawing, state and cleanup. */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.os.Parcel
import android.view.PointerIcon
import android.view.View
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.node.LayoutNode
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the Compose-style modifier nodes, pointer input, layout, drawing, state and cleanup
 * classes directly under Robolectric. Work posted to the main looper, such as animations and
 * coroutine resumes, is flushed with idle(). Offsets and sizes are passed as two float bit
 * patterns in one Long built by pack(). Drawing tests pass in a Rec canvas and compare the
 * rectangles and colours it recorded. Links the classes rely on, such as parent/child nodes or a
 * LayoutNode's draw owner and coordinator, are set by hand before each entry point is called.
 */
@RunWith(RobolectricTestRunner::class)
class ComposePiecesTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Puts x's raw float bits in the high 32 and y's in the low 32, so pack(40f, 30f) denotes 40 ×
     * 30.
     */
    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or y.toRawBits().toLong()

    /** Records what is drawn on it. */
    class Rec : Canvas() {
        // Each RectF is copied so that later changes to the passed object cannot alter what was
        // recorded.
        val ops = ArrayList<Any>()
        override fun drawRect(r: RectF, p: Paint) { ops.add(listOf(RectF(r), p.color)) }
        override fun clipRect(r: RectF): Boolean { ops += RectF(r); return true }
        override fun drawDoubleRoundRect(o: RectF, oR: FloatArray, i: RectF, iR: FloatArray, p: Paint) { ops.add(listOf(RectF(o), RectF(i))) }
    }

    @Test
    fun clockDialAndGraphicsLayerElementsUpdateTheirNodes() {
        val spec = object : FiniteAnimationSpec {}
        // create() builds the node once, and each later element's update() changes it in place.
        val dial = ClockDialModifierElement(ClockDialState(), false, 0, spec).create() as ClockDialModifierNode
        val state = ClockDialState().apply { targetAngle = 90f }
        ClockDialModifierElement(state, true, 1, spec).update(dial)
        idle()
        state.targetAngle = 180f
        ClockDialModifierElement(state, false, 1, spec).update(dial)
        idle()
        // The node holds the second element's values, but currentAngle stays at 90 after the
        // target moved to 180.
        assertEquals(listOf(state, false, 1, 90f), listOf(dial.state, dial.autoSwitchToMinute, dial.selection, state.currentAngle))

        val round = object : Shape {}
        // update() replaces transformOrigin and shape, while size is still pack(NaN, NaN) because
        // nothing was measured.
        val layer = GraphicsLayerElement(pack(0.5f, 0.5f), object : Shape {}).create() as GraphicsLayerNode
        GraphicsLayerElement(pack(0f, 1f), round).update(layer)
        assertEquals(listOf(pack(0f, 1f), round, pack(Float.NaN, Float.NaN)), listOf(layer.transformOrigin, layer.shape, layer.size))
    }

    @Test
    fun stylusHoverIconOfANestedChildIsItsOwnUntilItExits() {
        val view = View(ctx)
        val hand = LayoutCallbacks(PointerIcon.TYPE_HAND)
        val parent = StylusHoverIconModifierNode(hand, null)
        val child = StylusHoverIconModifierElement(null).create() as StylusHoverIconModifierNode
        child.parent = parent; parent.children += child
        // Both nodes are attached to the same view, so its pointerIcon shows whichever node last
        // set it.
        for (n in listOf(parent, child)) { n.hostView = view; n.attach() }
        fun hover(n: StylusHoverIconModifierNode, type: Int) =
            n.processPointerEvent(SampleWrapper(listOf(Sample(3)), null).apply { eventType = type }, DispatcherType.Main, 0)
        val shown = ArrayList<Any?>()
        // For the sequence parent 4, child 4, child 5, parent 5, the view shows the hand, then the
        // child's default handwriting icon, the hand again, and finally no icon.
        for ((n, type) in listOf(parent to 4, child to 4, child to 5, parent to 5)) { hover(n, type); shown += view.pointerIcon }
        fun icon(c: LayoutCallbacks) = PointerIcon.getSystemIcon(ctx, c.type)
        assertEquals(listOf(icon(hand), icon(PointerIcons.handwriting), icon(hand), null), shown)
    }

    @Test
    fun pointerInputNodeResumesHandlersWaitingForThePassUntilAReset() {
        val got = ArrayList<Any?>()
        var end: Throwable? = null
        // The handler loops forever awaiting Main-pass events and records each one.
        val block: suspend ScopeHandle.() -> Unit = { while (true) got += awaitPointerEvent(DispatcherType.Main) }
        // Runs the block through runPointerHandler and keeps whatever throwable ends it.
        val node = PointerInputNode(null, null, null, object : PointerInputEventHandler {
            override suspend fun invoke(scope: Any?): Any? =
                try { (scope as PointerInputNode).runPointerHandler(block as Function2<*, *, *>) } catch (e: Throwable) { end = e; throw e }
        })
        val ev = List(4) { SampleWrapper(emptyList<Any>(), null) }
        // The first event starts the handler, and idle lets it reach its first await, so ev[0]
        // itself is not recorded.
        node.processPointerEvent(ev[0], DispatcherType.Main, 1)
        idle()
        // Each pass in DispatcherType order gets its own event. The handler waits on Main, so got
        // holds only ev[2], the event sent on that pass.
        for ((i, pass) in DispatcherType.values().withIndex()) node.processPointerEvent(ev[i + 1], pass, 2)
        idle()
        assertEquals(listOf(ev[2]), got)
        // A reset ends the waiting handler with PointerCancellationException and empties
        // pendingHandlers.
        node.onCancel()
        idle()
        assertTrue(end is PointerCancellationException)
        assertEquals("Pointer input was reset", end?.message)
        assertEquals(0, node.pendingHandlers.size)
    }

    @Test
    fun animatedIconSlotSizesAndPlacesItsChildByState() {
        val d = 2f
        val scope = object : MeasureScope { override fun getDensity() = d }
        var intrinsic = 0
        val child = object : Measurable { override fun intrinsicHeight(width: Int) = intrinsic; override fun intrinsicWidth(height: Int) = intrinsic }
        val slot = AnimatedIconSlot()
        // The child may be 0 to 200 px on both axes, and placeChildren runs the placement so the
        // child's x can be read.
        fun measure() = slot.measure(scope, child, SizeRangeCodec.pack(0, 200, 0, 200)).also { it.placeChildren() }
        val empty = measure()
        // With no content the slot is 16 dp = 32 px wide and the child sits at (32 − 16) / 2 = 8
        // dp = 16 px.
        assertEquals(listOf(16 * d, (32 - 16) / 2 * d), listOf(empty.width.toFloat(), ((empty.placement as SlotPlaceLambda).placeable.x.toFloat())))
        idle()
        intrinsic = 10; slot.checked = true; slot.pressed = true
        // Right after checked and pressed are set, the first measure still gives 16 dp; the new
        // size appears only after idle.
        assertEquals((16 * d).toInt(), measure().width)
        idle()
        val pressed = measure()
        // Once settled, the slot is 28 dp = 56 px wide and the child is at 24 dp − 2 dp = 22 dp =
        // 44 px.
        assertEquals(listOf(28 * d, 24 * d - 2 * d), listOf(pressed.width.toFloat(), ((pressed.placement as SlotPlaceLambda).placeable.x.toFloat())))
    }

    @Test
    fun sizeArrangerPacksChildrenInBothDirections() {
        val s = intArrayOf(10, 20); val t = 100
        // Arranges sizes 10 and 20 in 100 px at density 1 and returns the two start positions.
        fun at(kind: Int, dir: Direction) = IntArray(2).also { SizeArranger(kind).arrange(object : ScreenDensity { override fun getDensity() = 1f }, t, s, dir, it) }
        // Packed to the start gives [0, 10], and packed to the end gives [70, 80].
        val start = intArrayOf(0, s[0]); val end = intArrayOf(t - s[0] - s[1], t - s[1])
        assertArrayEquals(start, at(0, Direction.Rtl))
        assertArrayEquals(end, at(1, Direction.Rtl))
        assertArrayEquals(end, at(2, Direction.Ltr))
        // Kind 2 ends at the end in LTR, but in RTL the order reverses from the start: 20 for the
        // first child and 0 for the second.
        assertArrayEquals(intArrayOf(s[1], 0), at(2, Direction.Rtl))
        assertArrayEquals(start, at(3, Direction.Ltr))
        // Kind 3 starts at 0 in LTR and is mirrored from the right in RTL: 100 − 10 = 90 and 90 −
        // 20 = 70.
        assertArrayEquals(intArrayOf(t - s[0], t - s[0] - s[1]), at(3, Direction.Rtl))
    }

    @Test
    fun drawScopeDelegateDrawsNodeAndChildThroughTheOwnersSharedScope() {
        // Each node fills its whole size with its colour, records the density it saw and then
        // draws the next node through drawContent2.
        class Node(val color: Long, val densities: MutableList<Float>) : ModifierNode(), DrawNode {
            override fun draw(scope: DrawingScope) {
                scope.drawRect(color, 0L, scope.getSize(), 1f, null, 3)
                densities += scope.getDensity()
                (scope as DrawScopeDelegate).drawContent2()
            }
        }
        val ln = LayoutNode(object : DensityScale { override fun getDensity() = 3f })
        ln.drawOwner = DrawOwner()
        // The measured size packs the ints 40 and 30 into the high and low halves.
        ln.coordinator = Coordinator(ln, null, null).apply { measuredSize = (40L shl 32) or 30L }
        val densities = ArrayList<Float>()
        // Each colour's ARGB sits in the high 32 bits of the Long; the recorded paint colour is
        // those bits as an Int.
        val outer = Node(0xFF112233L shl 32, densities); val inner = Node(0xFF445566L shl 32, densities)
        // Both nodes share the same kind bits, and inner's aggregate bits let outer's drawContent2
        // find it as the next node to draw.
        for (n in listOf(outer, inner)) { n.layoutNode = ln; n.kindSet = 4 }
        outer.child = inner; inner.aggregateChildKindSet = 4
        val rec = Rec()
        val shared = ln.drawOwner!!.getSharedDrawScope()
        // Drawing from outer must record outer's rectangle, then inner's, both 0,0 to 40,30, with
        // density 3 both times.
        shared.drawInLayer(CanvasHandle(rec), pack(40f, 30f), ln.coordinator!!, outer, null)
        val rect = RectF(0f, 0f, 40f, 30f)
        assertEquals(listOf(listOf(rect, 0xFF112233.toInt()), listOf(rect, 0xFF445566.toInt())), rec.ops)
        assertEquals(listOf(3f, 3f), densities)
        // After the call, the shared scope holds neither the node nor the recording canvas.
        assertNull(shared.drawNode)
        assertTrue(shared.drawScope.drawContext.getCanvas().canvas !== rec)
    }

    @Test
    fun parcelableStateListEditsAndSurvivesAParcel() {
        val list = ParcelableStateList()
        val expected = ArrayList<Any?>()
        for (l in listOf(list, expected) as List<MutableList<Any?>>) {
            // Both lists go a,b,c,d → a,x,b,c,d → a,x,c,d → z,x,c,d → z,x,d → z,x,d,7.
            l.addAll(listOf("a", "b", "c", "d")); l.add(1, "x"); l.remove("b"); l[0] = "z"; l.removeAt(2); l.add(7)
        }
        assertEquals(expected, list.toList())
        val p = Parcel.obtain()
        // The list is written, rewound and rebuilt through CREATOR, and must come back with the
        // same elements in order.
        list.writeToParcel(p, 0)
        p.setDataPosition(0)
        assertEquals(expected, ParcelableStateList.CREATOR.createFromParcel(p).toList())
    }

    @Test
    fun cleanupRunnableKindsTearDownWhatTheyOwn() {
        var closed = false
        val dialog = DialogHost()
        val state = StateHolder(MutableStateFlow(object : ClosableState { override fun close() { closed = true } }))
        val completer = CompletableCompleter()
        val owner = CompositionOwner().apply { pendingCompleter = completer }
        val overlay = TextOverlay(OverlayHost(owner)).apply { pending = "p" }
        val registry = ScopeRegistry()
        val parent = ScopeNode(registry, null).apply { refCount = 1 }
        val node = ScopeNode(registry, parent).apply { refCount = 2 }
        // Both scope nodes are queued. After kind 13 on the child the queue is empty and the child
        // has no parent.
        registry.pendingItems += listOf(parent, node)
        val holder = ComposeHolder()
        // Each kind is paired with its target. The expected results are: dialog disposed, state
        // closed, completer completed and cleared, overlay's pending text cleared, node cancelled
        // and detached, and holder disposed.
        for ((kind, target) in listOf(0 to dialog, 5 to state, 6 to overlay, 13 to node, 16 to holder)) CleanupRunnable(kind, target).run()
        assertEquals(listOf(true, true, true, null, null, true, 0, null, true), listOf(dialog.disposer.disposed, closed,
            completer.deferred.isCompleted, owner.pendingCompleter, overlay.pending, node.cancelled, registry.pendingItems.size, node.parent, holder.disposed))
    }

    @Test
    fun localeFormatStateKeepsTheSelectedMonthInRange() {
        // Returns the UTC year and the 1-based month of a time in milliseconds.
        fun month(ms: Long) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = ms }.let { it[Calendar.YEAR] to it[Calendar.MONTH] + 1 }
        val range = YearRange(2020, 2025)
        val start = 1_718_000_000_000L
        val s = object : LocaleFormatState(start, range, null, Locale.US) {}
        fun shown(st: LocaleFormatState) = (st.selectedState.value as MonthInfo).let { it.year to it.month }
        assertEquals(month(start), shown(s))
        // Time 0 lies before the range's first year, so the selection keeps the start month.
        s.updateTime(0L)
        assertEquals(month(start), shown(s))
        // A time 100 days after the start is accepted and becomes the shown month.
        s.updateTime(start + 100L * 86_400_000)
        assertEquals(month(start + 100L * 86_400_000), shown(s))
        // A state built with time 0 shows the current month instead.
        assertEquals(month(System.currentTimeMillis()), shown(object : LocaleFormatState(0L, range, null, Locale.US) {}))
    }

    @Test
    fun configValueResolverPicksTransitionAndOverlapByStateAndDirection() {
        val s = TransitionSettings().apply { enterTransition = "enter"; exitTransition = "exit"; returnTransition = "return"; allowEnterOverlap = false }
        fun r(state: Int, reversed: Boolean, info: TransitionSettings? = s) =
            ConfigValueResolver(TransitionOperation().apply { host = TransitionHost().apply { transitionInfo = info }; finalState = state }, reversed, true)
        val all = listOf(r(2, false), r(2, true), r(1, false), r(1, true), r(2, false, null))
        // Finishing in state 2 gives enter, or exit when reversed. State 1 gives exit, or return
        // when reversed. Without settings the value is null.
        assertEquals(listOf("enter", "exit", "exit", "return", null), all.map { it.resolvedValue })
        // Only the non-reversed enter case is disabled, taken from allowEnterOverlap false; all
        // the others are enabled.
        assertEquals(listOf(false, true, true, true, true), all.map { it.enabled })
    }

    @Test
    fun roundedBorderDrawableFillsTheBandInsideItsBounds() {
        val px = ctx.resources.displayMetrics.density
        val (shiftX, shiftY, spread, left) = listOf(2f, 3f, 5f, 4f)
        val insets = BorderInsets().apply { this.left = left }
        // The shadow is shifted 2, 3 dp with a 5 dp spread, inside a border whose left inset is 4
        // dp.
        val d = RoundedBorderDrawable(ctx, 0x80000000.toInt(), shiftX, shiftY, 0f, spread, insets, null)
        d.bounds = Rect(0, 0, 100, 60)
        val rec = Rec()
        d.draw(rec)
        val bounds = RectF(left * px, 0f, 100f, 60f)
        val inner = RectF(bounds).apply { inset(spread * px, spread * px); offset(shiftX * px, shiftY * px) }
        // The drawable first clips to the bounds after the left inset. It then fills the band
        // between their union with the inner rectangle and the inner rectangle, which is inset by
        // the spread and shifted by the offset. At density 1 that is bounds 4,0,100,60 and inner
        // 11,8,97,58.
        assertEquals(listOf(bounds, listOf(RectF(bounds).apply { union(inner) }, inner)), rec.ops)
    }
}
