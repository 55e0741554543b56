/*
 * Stand-ins for the Compose snapshot system and persistent list that ParcelableStateList stores
 * in: one global snapshot (nested snapshots are the runtime's, not rebuilt), state records with
 * modification counts, write observers, an immutable list over a copied array list with its
 * builder, the state list's iterator and sublist, and its Parcelable creator.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

open class Snapshot(private val id: Long) { fun getId() = id }
class GlobalSnapshot(id: Long) : Snapshot(id)
abstract class StateRecord(@JvmField val snapshotId: Long) { @JvmField var next: StateRecord? = null }
class StateRecordImpl(snapshotId: Long, @JvmField var list: PersistentList) : StateRecord(snapshotId) {
    @JvmField var modCount = 0
    @JvmField var structureModCount = 0
}
interface StateObject {
    fun getFirstStateRecord(): StateRecord
    fun prependStateRecord(record: StateRecord)
}
interface MutableSnapshotList

object SnapshotKt {
    @JvmField val globalLock = Any()
    private val global = GlobalSnapshot(1L)
    /** Told of each state object written. */
    @JvmField val writeObservers = ArrayList<(Any?) -> Unit>()
    /**
     * Always gives the single global snapshot, while Compose gives the snapshot entered on the
     * current thread when there is one.
     */
    @JvmStatic fun currentSnapshot(): Snapshot = global
    /**
     * Gives back the record it is passed; Compose instead walks the record chain for the one valid
     * in the current snapshot.
     */
    @JvmStatic fun readable(record: StateRecord) = record
    /**
     * Also gives back the same record, where Compose may copy it into a new record owned by the
     * writing snapshot.
     */
    @JvmStatic fun writable(record: StateRecord, state: StateObject, snapshot: Snapshot) = record
    @JvmStatic fun notifyWrite(snapshot: Snapshot, state: StateObject) = writeObservers.toList().forEach { it(state) }
}

object StateListOps {
    @JvmField val lock = Any()
    @JvmStatic fun currentRecord(list: ParcelableStateList) = SnapshotKt.readable(list.firstStateRecord) as StateRecordImpl
    /** Stores the list if nobody wrote since modCount was read. */
    @JvmStatic fun attemptUpdate(record: StateRecordImpl, expectedModCount: Int, list: PersistentList, structural: Boolean): Boolean = synchronized(lock) {
        if (record.modCount != expectedModCount) return false
        record.list = list; record.modCount++
        if (structural) record.structureModCount++
        true
    }
    /** Runs the operation on a builder of the current list and stores the result; returns the operation's answer. */
    @JvmStatic fun updateWith(list: ParcelableStateList, operation: Function1<Any?, Any?>): Boolean {
        while (true) {
            val (mod, old) = synchronized(lock) { currentRecord(list).let { it.modCount to it.list } }
            val builder = old.builder()
            val result = operation(builder) as Boolean
            val built = builder.build()
            if (built == old) return result
            val snapshot: Snapshot
            val ok = synchronized(SnapshotKt.globalLock) { snapshot = SnapshotKt.currentSnapshot(); attemptUpdate(SnapshotKt.writable(list.firstStateRecord, list, snapshot) as StateRecordImpl, mod, built, true) }
            SnapshotKt.notifyWrite(snapshot, list)
            if (ok) return result
        }
    }
}

/** PersistentList: an immutable list whose changes return new lists. */
open class PersistentList(@JvmField val items: List<Any?>) : AbstractList<Any?>() {
    override val size get() = items.size
    override fun get(index: Int) = items[index]
    fun append(e: Any?) = PersistentList(items + e)
    fun appendAll(c: Collection<*>) = if (c.isEmpty()) this else PersistentList(items + c)
    fun insert(i: Int, e: Any?) = PersistentList(ArrayList(items).apply { add(i, e) })
    fun removeAt(i: Int) = PersistentList(ArrayList(items).apply { removeAt(i) })
    fun replace(i: Int, e: Any?) = PersistentList(ArrayList(items).apply { set(i, e) })
    fun removeAll(predicate: Function1<Any?, Any?>) = items.filterNot { predicate(it) as Boolean }.let { if (it.size == items.size) this else PersistentList(it) }
    fun builder() = PersistentListBuilder(items)
}
object EmptyPersistentList { @JvmField val INSTANCE = PersistentList(emptyList()) }
class PersistentListBuilder(items: List<Any?>) : ArrayList<Any?>(items) { fun build() = PersistentList(ArrayList(this)) }

/** kind 0: is the element in the collection; kind 2: retain the collection's elements in a builder. */
class CollectionFilter(@JvmField val kind: Int, @JvmField val collection: Collection<*>) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = if (kind == 0) collection.contains(p) else (p as MutableList<*>).retainAll(collection)
}
class InsertAllOperation(@JvmField val index: Int, @JvmField val collection: Collection<*>) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = (p as MutableList<Any?>).addAll(index, collection)
}

/**
 * Makes no concurrent-modification check, unlike Compose's list iterator, which throws when the
 * list's structure changed behind it.
 */
@Suppress("UNCHECKED_CAST")
class SnapshotStateListIterator(@JvmField val list: MutableList<*>, private var index: Int) : MutableListIterator<Any?> {
    private var last = -1
    private val l get() = list as MutableList<Any?>
    override fun hasNext() = index < l.size
    override fun hasPrevious() = index > 0
    override fun next(): Any? { if (!hasNext()) throw NoSuchElementException(); last = index; return l[index++] }
    override fun previous(): Any? { if (!hasPrevious()) throw NoSuchElementException(); last = --index; return l[index] }
    override fun nextIndex() = index
    override fun previousIndex() = index - 1
    override fun remove() { check(last >= 0); l.removeAt(last); index = last; last = -1 }
    override fun set(element: Any?) { check(last >= 0); l[last] = element }
    override fun add(element: Any?) { l.add(index++, element); last = -1 }
}
/**
 * Checks neither indexes against the sublist's bounds (get(size) reads the parent's element at to)
 * nor concurrent modification, both of which Compose's sublist does.
 */
@Suppress("UNCHECKED_CAST")
class SnapshotStateSubList(@JvmField val parent: MutableList<*>, @JvmField val from: Int, private var to: Int) : AbstractMutableList<Any?>() {
    private val p get() = parent as MutableList<Any?>
    override val size get() = to - from
    override fun get(index: Int) = p[from + index]
    override fun set(index: Int, element: Any?) = p.set(from + index, element)
    override fun add(index: Int, element: Any?) { p.add(from + index, element); to++ }
    override fun removeAt(index: Int): Any? { to--; return p.removeAt(from + index) }
}

/** Reads what writeToParcel wrote: a count and that many values. */
class ParcelableStateListCreator(@JvmField val kind: Int) : Parcelable.Creator<ParcelableStateList> {
    override fun createFromParcel(parcel: Parcel): ParcelableStateList {
        val items = ArrayList<Any?>()
        repeat(parcel.readInt()) { items.add(parcel.readValue(ParcelableStateList::class.java.classLoader)) }
        return ParcelableStateList(PersistentList(items))
    }
    override fun newArray(size: Int) = arrayOfNulls<ParcelableStateList>(size)
}
