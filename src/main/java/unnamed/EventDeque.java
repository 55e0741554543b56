/* The broker's double-ended queue of events; count is the number of entries. */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * A list-backed double-ended queue: every insert or removal goes through add(int, Object) or
 * remove(int), which keep count equal to the backing list's size. addLast appends through
 * AbstractList.add, which inserts at size().
 */
public class EventDeque extends AbstractList<Object> {
    private final ArrayList<Object> items = new ArrayList<>();
    public int count;

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public void add(int index, Object element) {
        items.add(index, element);
        count = items.size();
        // Bumping modCount lets AbstractList's iterators fail fast if the deque changes while one
        // is in use.
        modCount++;
    }

    @Override
    public Object remove(int index) {
        Object removed = items.remove(index);
        count = items.size();
        modCount++;
        return removed;
    }

    public void addFirst(Object element) {
        add(0, element);
    }

    public void addLast(Object element) {
        add(element);
    }

    public Object removeFirst() {
        // On an empty deque removeFirst throws, while peekFirst answers null.
        if (count == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return remove(0);
    }

    public Object peekFirst() {
        return count == 0 ? null : items.get(0);
    }
}
