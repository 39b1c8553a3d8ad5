/*
 * Tracks whether every PAYOUT record in the current list is also in a by-id map of chosen records,
 * and tells a listener when that all-selected flag flips. The constructor fills only the map and
 * setItems fills only the list. addItem and removeItem change the map, and each path recomputes
 * the flag through updateAllSelected.
 */
package app.profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.model.DriverRecord;
import app.model.RecordType;

public class PayoutSelector {

    public List<DriverRecord> items = new LinkedList<>();
    public Map<String, DriverRecord> itemsById = new HashMap<>();

    /**
     * Starts true. A constructor given no payout records leaves it true, and an empty map with an
     * empty list also computes to true.
     */
    public boolean allSelected = true;

    public SelectionListener listener;

    public PayoutSelector(
            Collection<DriverRecord> items,
            SelectionListener listener
    ) {
        boolean changed = false;
        for (DriverRecord i : items) {
            if (i.type !=
                    RecordType.PAYOUT) {
                continue;
            }

            // True once a new id is tracked, so the selection is recomputed when any id was added.
            changed |= itemsById.put(i.id, i) == null;
        }

        if (changed) {
            updateAllSelected();
        }
        // Set after the first computation, so the owner still being built is not called back.
        this.listener = listener;
    }

    public final void updateAllSelected() {
        boolean allSelected = true;
        // Example: after the constructor maps a and b while items is still empty, 2 > 0 gives
        // false. setItems([a, b]) makes it true, and removeItem("a") makes it false again because
        // a is no longer mapped.
        allSelected = allSelected
                && itemsById.size() <= items.size();
        if (allSelected) {
            for (DriverRecord item : items) {
                allSelected = allSelected
                        && itemsById.containsKey(item.id);

                if (!allSelected) {
                    break;
                }
            }
        }

        // The listener hears only real flips; recomputing to the same value is silent.
        if (this.allSelected != allSelected) {
            this.allSelected = allSelected;

            if (listener != null) {
                listener.onAllSelectedChanged(allSelected);
            }
        }
    }

    public void setItems(List<DriverRecord> items) {
        this.items.clear();

        RecordType type
                = RecordType.PAYOUT;
        List<DriverRecord> itemsOfType
                = items == null
                ? Collections.emptyList()
                : new ArrayList<>(items.size());

        if (items != null) {
            for (DriverRecord i : items) {
                if (i.type
                        != type) {
                    continue;
                }

                itemsOfType.add(i);
            }
        }

        if (itemsOfType != null) {
            this.items.addAll(itemsOfType);
        }

        updateAllSelected();
    }

    public void removeItem(String id) {
        // An unknown id changes nothing and skips the recomputation.
        if (itemsById.remove(id) != null) {
            updateAllSelected();
        }
    }

    public void addItem(DriverRecord item) {
        if (item.type != RecordType.PAYOUT) {
            return;
        }

        // Adding an id again replaces the stored record.
        itemsById.put(item.id, item);

        updateAllSelected();
    }

    public interface SelectionListener {

        void onAllSelectedChanged(boolean allSelected);
    }
}
