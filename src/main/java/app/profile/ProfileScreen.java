/*
 * Keeps maps keyed by record id: the saved originals, the current items in insertion order, the
 * edited values and the ids with unsaved edits. Starting the screen shows progress and subscribes
 * list consumers to three streams. An edit marks its id as changed. A save sends the changed items
 * one after another, and each saved record clears its mark when it comes back.
 */
package app.profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.di.BaseComponent;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.model.DriverRecord;
import app.model.RecordType;
import app.processor.ProcessorLease;
import inject.PresenterComponent;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * A screen that edits the driver's records of one category: it follows the record list and
 * keeps the saved records, the edited values and the display order.
 */
public abstract class ProfileScreen<TView extends EditableView> extends BaseScreenPresenter<TView> {
    public final Observable<List<DriverRecord>> recordList;
    public final RecordType selectedSource;
    public final Map<String, DriverRecord> originalItemsById = new HashMap<>();
    public final Map<String, DriverRecord> items = new LinkedHashMap<>();
    public final Map<String, Object> editableValues = new HashMap<>();
    public final Map<String, Integer> indexMap = new HashMap<>();
    public final Set<String> changedItemIds = new HashSet<>();
    public final Set<String> pendingKeys = new HashSet<>();
    public final List<DriverRecord> displayOrder = new ArrayList<>();
    public final Map<String, Boolean> itemEnabled = new HashMap<>();
    public List<DriverRecord> allRecords = new ArrayList<>();
    public boolean closeOnBack;
    public boolean readOnly;
    public Object component;
    public boolean closeRequested;
    public boolean loading;
    public Object output;

    public ProfileScreen(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, Observable<List<DriverRecord>> recordList, RecordType selectedSource, boolean closeOnBack, boolean readOnly, Object component) {
        super(lease);
        this.recordList = recordList;
        this.selectedSource = selectedSource;
        this.closeOnBack = closeOnBack;
        this.readOnly = readOnly;
        this.component = component;
    }

    @Override
    public void bindModel(PresenterComponent model) {
    }

    /** Loads the record list, the given records and the ones taken back while the screen is started. */
    @Override
    public void onStart() {
        super.onStart();
        // Progress is shown before subscribing, so an update that arrives at once already finds
        // the loading state raised.
        loading = true;
        updateLoadingState();
        DriverPaymentState state = (DriverPaymentState) getState();
        // All three subscriptions go into disposables, so disposing that container ends them
        // together. The payout methods start with the current options, so that consumer gets a
        // value at once.
        disposables.addAll(recordList.subscribe(new ListUpdateConsumer(this, 2)),
                state.payoutMethods.startWith(state.getPayoutOptions()).subscribe(new ListUpdateConsumer(this, 0)),
                state.payoutSelections.subscribe(new ListUpdateConsumer(this, 1)));
    }

    /** A record the server saved: it becomes the original and its edit is done. */
    public void onRecordChanged(DriverRecord record) {
        originalItemsById.put(record.id, record);
        items.put(record.id, record);
        // Dropping the id makes hasChanges false once every edited record has come back saved.
        changedItemIds.remove(record.id);
        refreshView();
    }

    public void onRecordRemoved(String key) {
        items.remove(key);
        editableValues.remove(key);
        pendingKeys.remove(key);
    }

    /** Lists the kept records by their index. */
    public void rebuildDisplayOrder() {
        displayOrder.clear();
        displayOrder.addAll(allRecords);
        // Every kept record's id must be in indexMap, or unboxing null throws
        // NullPointerException. For example, indexes 3 and 1 give 3 - 1 = 2, so the record at 1
        // sorts first.
        displayOrder.sort((a, b) -> indexMap.get(a.id) - indexMap.get(b.id));
        loading = false;
        updateLoadingState();
    }

    public void refreshView() {
        logViewCall("refresh", displayOrder.size());
        refresh();
        if (getView() != null) {
            getView().refreshView();
        }
    }

    /** The driver edited the record's value. */
    public void onItemChanged(String id, String value) {
        // The id's index is used as a position in allRecords, so indexMap must match that list; a
        // missing id throws NullPointerException.
        DriverRecord record = allRecords.get(indexMap.get(id));
        // The new record keeps the old type and kind and takes only the new value; an id already
        // in items keeps its place in the LinkedHashMap.
        items.put(id, new DriverRecord(id, record.type, record.kind, value));
        editableValues.put(id, value);
        changedItemIds.add(id);
        updateToolbarButton();
    }

    public void updateLoadingState() {
        progressHelper.setVisible(loading);
    }

    /** Takes the screen's parts from the dependency graph. */
    public void injectComponent(BaseComponent component) {
    }

    /** Works out again which items can be edited and pushes the items to the view. */
    public void updateItems() {
        int index = 0;
        // The index counts in the insertion order of items, so the first item added gets 0.
        for (DriverRecord item : items.values()) {
            itemEnabled.put(item.id, getItemEnabled(index++, item));
        }
        refreshView();
    }

    public void updateItemViews() {
        for (String id : items.keySet()) {
            notifyItemChanged(id);
        }
    }

    public void notifyItemChanged(String id) {
        logViewCall("notifyItemChanged", id);
        refresh();
        if (getView() != null) {
            getView().notifyItemChanged(id);
        }
    }

    public void updateToolbarButton() {
    }

    public void hideProgress() {
        progressHelper.setVisible(false);
    }

    /** Every item must have a value. */
    public boolean validate() {
        for (DriverRecord item : items.values()) {
            // A null, empty or whitespace-only value fails; an empty items map passes.
            if (item.value == null || item.value.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Sends the changed items (DriverMatcher) to the server; each saved one comes back as an original. */
    public Completable buildSaveCompletable() {
        // The copy lets items change during the save without disturbing the iteration. concatMap
        // sends one item at a time, in order, and ignoreElements completes after the last one or
        // fails with the first error.
        return Observable.fromIterable(new ArrayList<>(items.values())).filter(new DriverMatcher(this, 0))
                .concatMap(new DriverMatcher(this, 1)).ignoreElements();
    }

    public boolean canSelect(DriverRecord oldItem, DriverRecord newItem) {
        return !readOnly;
    }

    public boolean hasChanges() {
        return !changedItemIds.isEmpty();
    }

    public Boolean getItemEnabled(int index, DriverRecord item) {
        // Gives the same answer for every item here; updateItems passes the position so that
        // subclasses can vary it.
        return !readOnly;
    }

    public void onBackClicked() {
        close();
    }

    public void onToolbarButtonClicked() {
    }
}
