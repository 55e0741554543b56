/*
 * A list whose contents live in a chain of StateRecordImpl records, each holding an immutable
 * PersistentList and modification counters, so that reads and writes go through the snapshot
 * system. Reads pick the record for the current snapshot through StateListOps.currentRecord or
 * SnapshotKt.readable and query its list. Most writes follow one pattern. Under StateListOps.lock
 * they copy the readable record's modCount and list, then build a new list outside any lock and
 * return early if nothing changed. Under SnapshotKt.globalLock, StateListOps.attemptUpdate stores
 * the new list in the writable record, and SnapshotKt.notifyWrite runs after that lock is
 * released.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;

public final class ParcelableStateList implements Parcelable, StateObject, List, RandomAccess, MutableSnapshotList {
    /**
     * Parcelable requires this static field; whatever it reads has to match writeToParcel, which
     * writes an int count followed by that many writeValue entries.
     */
    public static final Parcelable.Creator<ParcelableStateList> CREATOR = new ParcelableStateListCreator(0);
    /**
     * Head of the record chain; every read and write in this class starts from this field, and
     * prependStateRecord replaces it.
     */
    public StateRecordImpl firstStateRecord;

    public ParcelableStateList(PersistentList list) {
        // The first record is stamped with the id of the snapshot that is current at construction.
        Snapshot unwrapSnapshot = SnapshotKt.currentSnapshot();
        StateRecordImpl stateRecordImpl = new StateRecordImpl(unwrapSnapshot.getId(), list);
        // Inside any snapshot other than the global one, a second record with id 1 and the same
        // list is chained behind the first, so the list has a record under id 1 as well as under
        // the creating snapshot's id.
        if (!(unwrapSnapshot instanceof GlobalSnapshot)) {
            stateRecordImpl.next = new StateRecordImpl(1L, list);
        }
        this.firstStateRecord = stateRecordImpl;
    }

    @Override // unnamed.StateObject
    public final StateRecord getFirstStateRecord() {
        return this.firstStateRecord;
    }

    /**
     * Appends to the end and returns true once a write succeeds; an append that yields a list
     * equal to the current one returns false with no write and no notification.
     */
    @Override // java.util.Collection
    public final boolean add(Object obj) {
        boolean z;
        // retries until the new list is stored against an unchanged modification count
        do {
            int i;
            PersistentList persistentList;
            synchronized (StateListOps.lock) {
                // Only the count and the list reference are copied under the lock; the new list is
                // built after the lock is released.
                StateRecordImpl stateRecordImpl = (StateRecordImpl) SnapshotKt.readable(this.firstStateRecord);
                i = stateRecordImpl.modCount;
                persistentList = stateRecordImpl.list;
            }
            PersistentList add = persistentList.append(obj);
            if (add.equals(persistentList)) {
                return false;
            }
            StateRecordImpl stateRecord = this.firstStateRecord;
            Snapshot snapshot;
            synchronized (SnapshotKt.globalLock) {
                snapshot = SnapshotKt.currentSnapshot();
                // The count read earlier is passed in together with the new list, and true marks a
                // structural change; a false result reruns the loop from a fresh read, so the
                // append is recomputed from the record as it is then.
                z = StateListOps.attemptUpdate((StateRecordImpl) SnapshotKt.writable(stateRecord, this, snapshot), i, add, true);
            }
            // Runs outside globalLock and on every pass, including passes whose update returned
            // false.
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!z);
        return true;
    }

    /**
     * Same read, build and update loop as add, but the early false return is decided by
     * Intrinsics.areEqual.
     */
    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        boolean z;
        do {
            int i;
            PersistentList persistentList;
            synchronized (StateListOps.lock) {
                StateRecordImpl stateRecordImpl = (StateRecordImpl) SnapshotKt.readable(this.firstStateRecord);
                i = stateRecordImpl.modCount;
                persistentList = stateRecordImpl.list;
            }
            PersistentList addAll = persistentList.appendAll(collection);
            if (Intrinsics.areEqual(addAll, persistentList)) {
                return false;
            }
            StateRecordImpl stateRecord = this.firstStateRecord;
            Snapshot snapshot;
            synchronized (SnapshotKt.globalLock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = StateListOps.attemptUpdate((StateRecordImpl) SnapshotKt.writable(stateRecord, this, snapshot), i, addAll, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!z);
        return true;
    }

    /**
     * Writes the empty list unconditionally, without the read-and-retry loop, even when the list
     * is already empty, and it always notifies.
     */
    @Override // java.util.Collection
    public final void clear() {
        StateRecordImpl stateRecord = this.firstStateRecord;
        Snapshot snapshot;
        synchronized (SnapshotKt.globalLock) {
            snapshot = SnapshotKt.currentSnapshot();
            StateRecordImpl writable = (StateRecordImpl) SnapshotKt.writable(stateRecord, this, snapshot);
            // Locks nest with globalLock outside StateListOps.lock; the read phase of the other
            // mutators takes StateListOps.lock alone, so no method here takes the two locks in the
            // opposite order.
            synchronized (StateListOps.lock) {
                writable.list = EmptyPersistentList.INSTANCE;
                // Both counters move, so a mutator that captured modCount before this clear sees a
                // different count when it tries to store its result.
                writable.modCount++;
                writable.structureModCount++;
            }
        }
        SnapshotKt.notifyWrite(snapshot, this);
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return StateListOps.currentRecord(this).list.contains(obj);
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        return StateListOps.currentRecord(this).list.containsAll(collection);
    }

    /**
     * Links the incoming record ahead of the current head before publishing it as the head; the
     * cast throws ClassCastException for any record that is not a StateRecordImpl.
     */
    @Override // unnamed.StateObject
    public final void prependStateRecord(StateRecord stateRecord) {
        stateRecord.next = this.firstStateRecord;
        this.firstStateRecord = (StateRecordImpl) stateRecord;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Removes the range i to i2 by clearing that sub-list on a builder of the current list, then
     * stores the built list through the usual retry loop; it returns without writing when the
     * built list is the same as the original.
     */
    public final void removeRange(int i, int i2) {
        boolean z;
        do {
            int i3;
            PersistentList persistentList;
            synchronized (StateListOps.lock) {
                StateRecordImpl stateRecordImpl = (StateRecordImpl) SnapshotKt.readable(this.firstStateRecord);
                i3 = stateRecordImpl.modCount;
                persistentList = stateRecordImpl.list;
            }
            PersistentListBuilder builder = persistentList.builder();
            builder.subList(i, i2).clear();
            PersistentList build = builder.build();
            if (Intrinsics.areEqual(build, persistentList)) {
                return;
            }
            StateRecordImpl stateRecord = this.firstStateRecord;
            Snapshot snapshot;
            synchronized (SnapshotKt.globalLock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = StateListOps.attemptUpdate((StateRecordImpl) SnapshotKt.writable(stateRecord, this, snapshot), i3, build, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!z);
    }

    @Override // java.util.List
    public final Object get(int i) {
        return StateListOps.currentRecord(this).list.get(i);
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        return StateListOps.currentRecord(this).list.indexOf(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean isEmpty() {
        return StateListOps.currentRecord(this).list.isEmpty();
    }

    /**
     * Iteration always goes through a SnapshotStateListIterator that starts at index 0.
     */
    @Override // java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        return listIterator();
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        return StateListOps.currentRecord(this).list.lastIndexOf(obj);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return new SnapshotStateListIterator(this, 0);
    }

    /**
     * Removes only the first occurrence found by indexOf. For example, removing x from [a, b]
     * gives indexOf -1, so removed is the same list, equals holds and false is returned without
     * any write.
     */
    @Override // java.util.Collection, java.util.List
    public final boolean remove(Object obj) {
        boolean z;
        do {
            int i;
            PersistentList persistentList;
            synchronized (StateListOps.lock) {
                StateRecordImpl stateRecordImpl = (StateRecordImpl) SnapshotKt.readable(this.firstStateRecord);
                i = stateRecordImpl.modCount;
                persistentList = stateRecordImpl.list;
            }
            int indexOf = persistentList.indexOf(obj);
            PersistentList removed;
            if (indexOf != -1) {
                removed = persistentList.removeAt(indexOf);
            } else {
                removed = persistentList;
            }
            if (removed.equals(persistentList)) {
                return false;
            }
            StateRecordImpl stateRecord = this.firstStateRecord;
            Snapshot snapshot;
            synchronized (SnapshotKt.globalLock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = StateListOps.attemptUpdate((StateRecordImpl) SnapshotKt.writable(stateRecord, this, snapshot), i, removed, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!z);
        return true;
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        boolean z;
        do {
            int i;
            PersistentList persistentList;
            synchronized (StateListOps.lock) {
                StateRecordImpl stateRecordImpl = (StateRecordImpl) SnapshotKt.readable(this.firstStateRecord);
                i = stateRecordImpl.modCount;
                persistentList = stateRecordImpl.list;
            }
            // CollectionFilter(0, collection) is the predicate handed to the list's removeAll;
            // retainAll passes CollectionFilter(2, collection) to StateListOps.updateWith instead
            // of running an inline loop.
            PersistentList removeAll = persistentList.removeAll(new CollectionFilter(0, collection));
            if (Intrinsics.areEqual(removeAll, persistentList)) {
                return false;
            }
            StateRecordImpl stateRecord = this.firstStateRecord;
            Snapshot snapshot;
            synchronized (SnapshotKt.globalLock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = StateListOps.attemptUpdate((StateRecordImpl) SnapshotKt.writable(stateRecord, this, snapshot), i, removeAll, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!z);
        return true;
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        return StateListOps.updateWith(this, new CollectionFilter(2, collection));
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        // The old element is read once, before the loop, and that value is returned even if a
        // retry later replaces the element in a newer list.
        Object obj2 = get(i);
        boolean z;
        do {
            int i2;
            PersistentList persistentList;
            synchronized (StateListOps.lock) {
                StateRecordImpl stateRecordImpl = (StateRecordImpl) SnapshotKt.readable(this.firstStateRecord);
                i2 = stateRecordImpl.modCount;
                persistentList = stateRecordImpl.list;
            }
            PersistentList persistentList2 = persistentList.replace(i, obj);
            // Replacing an element with an equal one leaves the list equal, so no write or
            // notification happens and the old value is still returned.
            if (persistentList2.equals(persistentList)) {
                return obj2;
            }
            StateRecordImpl stateRecord = this.firstStateRecord;
            Snapshot snapshot;
            synchronized (SnapshotKt.globalLock) {
                snapshot = SnapshotKt.currentSnapshot();
                // replacing an element is not a structural change
                z = StateListOps.attemptUpdate((StateRecordImpl) SnapshotKt.writable(stateRecord, this, snapshot), i2, persistentList2, false);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!z);
        return obj2;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return StateListOps.currentRecord(this).list.getSize();
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        // Bounds must satisfy 0 <= i <= i2 <= size(). For a list of 3, subList(1, 3) passes, while
        // subList(2, 1) or subList(0, 4) goes to Checks.require.
        if (!(i >= 0 && i <= i2 && i2 <= size())) {
            Checks.require("fromIndex or toIndex are out of bounds");
        }
        // The SnapshotStateSubList is built from this list and the two bounds, not from a copy of
        // the elements.
        return new SnapshotStateSubList(this, i, i2);
    }

    @Override // java.util.Collection, java.util.List
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public final String toString() {
        StateRecordImpl stateRecordImpl = this.firstStateRecord;
        // Reads through SnapshotKt.readable on the head record instead of
        // StateListOps.currentRecord.
        PersistentList list = ((StateRecordImpl) SnapshotKt.readable(stateRecordImpl)).list;
        // This class has no hashCode override, so this is Object's identity hash, and two lists
        // with equal contents print different suffixes.
        int hashCode = hashCode();
        return "SnapshotStateList(value=" + list + ")@" + hashCode;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The list is fetched once, so the count and the elements written both come from the same
        // PersistentList.
        PersistentList persistentList = StateListOps.currentRecord(this).list;
        int size = persistentList.getSize();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            // Each element must be a type that Parcel.writeValue accepts; the value's type is
            // recorded along with it.
            parcel.writeValue(persistentList.get(i2));
        }
    }

    @Override // java.util.Collection, java.util.List
    public final Object[] toArray(Object[] objArr) {
        return CollectionToArray.toArray(this, objArr);
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        return new SnapshotStateListIterator(this, i);
    }

    /**
     * Starts with the shared empty list, the same value that clear writes.
     */
    public ParcelableStateList() {
        this(EmptyPersistentList.INSTANCE);
    }

    /**
     * Inserts at index i through PersistentList.insert; unlike add(Object) it returns nothing, so
     * an insert that changes nothing is silent.
     */
    @Override // java.util.List
    public final void add(int i, Object obj) {
        boolean z;
        do {
            int i2;
            PersistentList persistentList;
            synchronized (StateListOps.lock) {
                StateRecordImpl stateRecordImpl = (StateRecordImpl) SnapshotKt.readable(this.firstStateRecord);
                i2 = stateRecordImpl.modCount;
                persistentList = stateRecordImpl.list;
            }
            PersistentList add = persistentList.insert(i, obj);
            if (add.equals(persistentList)) {
                return;
            }
            StateRecordImpl stateRecord = this.firstStateRecord;
            Snapshot snapshot;
            synchronized (SnapshotKt.globalLock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = StateListOps.attemptUpdate((StateRecordImpl) SnapshotKt.writable(stateRecord, this, snapshot), i2, add, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!z);
    }

    /**
     * Delegates to StateListOps.updateWith with an InsertAllOperation that carries the index and
     * the collection, instead of running the inline loop.
     */
    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        return StateListOps.updateWith(this, new InsertAllOperation(i, collection));
    }

    @Override // java.util.List
    public final Object remove(int i) {
        // As in set, the removed element is read before the loop, and that value is what this
        // method returns.
        Object obj = get(i);
        boolean z;
        do {
            int i2;
            PersistentList persistentList;
            synchronized (StateListOps.lock) {
                StateRecordImpl stateRecordImpl = (StateRecordImpl) SnapshotKt.readable(this.firstStateRecord);
                i2 = stateRecordImpl.modCount;
                persistentList = stateRecordImpl.list;
            }
            PersistentList removeAt = persistentList.removeAt(i);
            if (removeAt.equals(persistentList)) {
                return obj;
            }
            StateRecordImpl stateRecord = this.firstStateRecord;
            Snapshot snapshot;
            synchronized (SnapshotKt.globalLock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = StateListOps.attemptUpdate((StateRecordImpl) SnapshotKt.writable(stateRecord, this, snapshot), i2, removeAt, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!z);
        return obj;
    }
}
