/* ResultMapper's kinds: the scope bound to each item, entries wrapped, the holder validated. */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultMapperTest {
    @Test
    fun scopeBoundToItemsEntriesWrappedHolderValidated() {
        val holder = Holder()
        val items = listOf(Item(), Item())
        // Two distinct items, so both the mapping and its order are checked.
        holder.itemList += items
        holder.entryMap["k"] = Entry()
        val scope = Scope()
        // Kind 0 turns each item into a Binding that pairs it with the given scope.
        val bindings = ResultMapper(holder, 0).invoke(scope) as List<*>
        assertEquals(items, bindings.map { (it as Binding).item })
        assertEquals(listOf(scope, scope), bindings.map { (it as Binding).scope })
        // Kind 1 wraps each entry value in an EntryWrapper, in map order.
        assertEquals(holder.entryMap.values.toList(), (ResultMapper(holder, 1).invoke(scope) as List<*>).map { (it as EntryWrapper).entry })
        // This four-argument form validates the holder and returns null when the holder passes.
        val validate = ResultMapper(holder, Config(), null, Extra())
        assertNull(validate.invoke(Receiver()))
        // A null item breaks both paths: binding throws NullPointerException, and validation
        // throws IllegalStateException.
        holder.itemList += null
        assertThrows(NullPointerException::class.java) { ResultMapper(holder, 0).invoke(scope) }
        assertThrows(IllegalStateException::class.java) { validate.invoke(Receiver()) }
    }
}
