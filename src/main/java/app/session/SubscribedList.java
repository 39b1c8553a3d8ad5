/*
 * A list kept sorted by a comparator. Each entry holds an item, a snapshot of its sort keys and a
 * subscription to the item's updates. Sorting and searching read the snapshot, so key changes in
 * the item don't disturb the binary searches. add inserts at the binary-search position and
 * subscribes; remove and clear dispose the subscriptions before dropping entries. contains,
 * indexOf and remove take ListItems compared with the same order, so they find an item only by its
 * keys.
 */
package app.session;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import callbacks.UpdateConsumer;
import common.Signal;
import model.OrderId;
import util.Pair;

public class SubscribedList<T extends ListItem> extends AbstractList {

    /**
     * Every ListItem getter answers from the snapshot, while getUpdates goes to the live item.
     */
    public class SortedEntry implements ListItem {
        public T item;
        public SubscribedList<T>.Snapshot snapshot;
        public Disposable subscription;

        @Override
        public long getPriority() {
            return this.snapshot.priority;
        }

        @Override
        public long getCreatedAt() {
            return this.snapshot.createdAt;
        }

        @Override
        public Long getDueDate() {
            return this.snapshot.dueDate;
        }

        @Override
        public boolean isSelected() {
            return this.snapshot.selected;
        }

        @Override
        public OrderId getId() {
            return this.snapshot.itemId;
        }

        @Override
        public boolean isPinned() {
            return this.snapshot.pinned;
        }

        public SortedEntry(T item) {
            this.item = item;
            refreshSnapshot();
        }

        @Override
        public Observable<Signal> getUpdates() {
            return this.item.getUpdates();
        }

        /**
         * Takes fresh copies of the item's keys. Nothing here moves the entry afterwards; its
         * place was chosen with the old keys.
         */
        public void refreshSnapshot() {
            this.snapshot = new Snapshot(this.item);
        }
    }

    /**
     * A copy of an item's sort keys taken at one moment. getUpdates returns null because there is
     * no live source behind it.
     */
    public class Snapshot implements ListItem {
        public long createdAt;
        public Long dueDate;
        public OrderId itemId;
        public boolean pinned;
        public long priority;
        public boolean selected;

        public Snapshot(T item) {
            this.itemId = item.getId();
            this.createdAt = item.getCreatedAt();
            this.dueDate = item.getDueDate();
            this.priority = item.getPriority();
            this.pinned = item.isPinned();
            this.selected = item.isSelected();
        }

        @Override
        public Observable<Signal> getUpdates() {
            return null;
        }

        @Override
        public long getPriority() {
            return this.priority;
        }

        @Override
        public long getCreatedAt() {
            return this.createdAt;
        }

        @Override
        public Long getDueDate() {
            return this.dueDate;
        }

        @Override
        public boolean isSelected() {
            return this.selected;
        }

        @Override
        public OrderId getId() {
            return this.itemId;
        }

        @Override
        public boolean isPinned() {
            return this.pinned;
        }
    }

    public final Comparator<ListItem> order;
    public final PublishSubject<Pair<Integer, Integer>> changes = PublishSubject.create();
    public final List<SubscribedList<T>.SortedEntry> entries = new ArrayList<>();

    public SubscribedList(Comparator<ListItem> order) {
        this.order = order;
    }

    @Override
    public boolean add(Object value) {
        SortedEntry entry = new SortedEntry((T) value);
        // With duplicate keys, binarySearch may return any of the matching indexes, so a new entry
        // lands next to its equals.
        int pos = Collections.binarySearch(this.entries, entry, this.order);
        // a negative result encodes the insertion point as -(point) - 1
        if (pos < 0) {
            // For example, -3 becomes -2 and then 2, which is the insertion point.
            pos += 1;
            pos = -pos;
        }
        entries.add(pos, entry);
        Observable updates = entry.item.getUpdates();
        // An item with no update stream gets no subscription, so its field stays null and removal
        // skips dispose.
        if (updates != null) {
            entry.subscription = updates.subscribe(new UpdateConsumer(this, entry));
        }
        return true;
    }

    @Override
    public void clear() {
        // Each subscription is disposed first, so no UpdateConsumer keeps running for entries that
        // are dropped.
        for (SubscribedList<T>.SortedEntry entry : this.entries) {
            if (entry.subscription != null) {
                entry.subscription.dispose();
            }
        }
        this.entries.clear();
    }

    @Override
    public boolean contains(Object item) {
        // Found only if the comparator returns 0 for some entry; with an id tie-break, that also
        // needs a matching id.
        return Collections.binarySearch(this.entries, (ListItem) item, this.order) >= 0;
    }

    @Override
    public T get(int index) {
        SortedEntry entry = this.entries.get(index);
        return entry != null ? entry.item : null;
    }

    @Override
    public boolean remove(Object item) {
        int pos = Collections.binarySearch(this.entries, (ListItem) item, this.order);
        // Removing by index also disposes the entry's subscription. Returns false when no entry
        // compares equal.
        return pos >= 0 && remove(pos) != null;
    }

    @Override
    public int indexOf(Object item) {
        // A missing item gives -1, whatever insertion code binarySearch returns for it.
        return Math.max(-1, Collections.binarySearch(this.entries, (ListItem) item, this.order));
    }

    @Override
    public int size() {
        return this.entries.size();
    }

    @Override
    public T remove(int index) {
        // Disposing before returning stops update callbacks for an item that has left the list.
        SortedEntry entry = this.entries.remove(index);
        if (entry != null) {
            Disposable subscription = entry.subscription;
            if (subscription != null) {
                subscription.dispose();
            }
            return entry.item;
        }
        return null;
    }

}
