/*
 * Checks that the subscribed list keeps its items ordered by its comparator. It listens to each
 * item's update stream so it can re-place an item whose sort key changed, and it reports that move
 * on its changes stream as a from/to index pair. Once an item is removed, the list stops listening
 * to it.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import common.Signal;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import model.OrderId;
import ordering.Comparators;
import util.Pair;

public class SubscribedListTest {
    /**
     * A list item whose priority can be changed in place and whose update subject the test fires
     * to tell the list it changed.
     */
    static class Job implements ListItem {
        final OrderId id;
        long priority;
        final PublishSubject<Signal> updates = PublishSubject.create();

        Job(String id, long priority) {
            this.id = new OrderId(id);
            this.priority = priority;
        }

        @Override public long getPriority() { return priority; }
        @Override public long getCreatedAt() { return 0; }
        @Override public Long getDueDate() { return null; }
        @Override public boolean isSelected() { return false; }
        @Override public OrderId getId() { return id; }
        @Override public boolean isPinned() { return false; }
        @Override public Observable<Signal> getUpdates() { return updates; }
    }

    /**
     * Comparing b to a puts higher priority first; thenById breaks ties.
     */
    private final SubscribedList<Job> list = new SubscribedList<>(
            new Comparators().thenById((a, b) -> Long.compare(b.getPriority(), a.getPriority())));

    @Test
    public void itemsStaySortedByPriorityThenIdAndMoveWhenTheyChange() {
        Job low = new Job("a", 1);
        Job highB = new Job("b", 5);
        // Same priority as highB, so the ids decide: "b" sorts before "c", and highB ends up first
        // though it was added last.
        Job highA = new Job("c", 5);
        list.add(low);
        list.add(highA);
        list.add(highB);
        assertEquals(highB, list.get(0));
        assertEquals(highA, list.get(1));
        assertEquals(low, list.get(2));

        List<Pair<Integer, Integer>> moves = new ArrayList<>();
        // Subscribed only after the adds, so the first recorded change is the move.
        list.changes.subscribe(moves::add);
        low.priority = 9;
        // Priority 9 now beats 5, so the signal moves low from index 2 to index 0, recorded as the
        // pair (2, 0).
        low.updates.onNext(Signal.INSTANCE);

        assertEquals(low, list.get(0));
        assertEquals(Integer.valueOf(2), moves.get(0).first);
        assertEquals(Integer.valueOf(0), moves.get(0).second);
        assertTrue(list.contains(low));
    }

    @Test
    public void aRemovedItemIsNoLongerFollowed() {
        Job job = new Job("a", 1);
        list.add(job);
        list.remove(0);

        assertFalse(job.updates.hasObservers());
        assertEquals(0, list.size());
    }
}
