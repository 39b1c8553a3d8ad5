/*
 * An RxJava consumer that feeds profile record updates into a ProfileScreen, with kind choosing
 * the input type: 0 takes a changed DriverRecord, 1 takes the key of a removed record, and any
 * other kind takes the full record list.
 */
package app.profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;

import app.model.DriverRecord;
import app.account.RecordKind;

public final class ListUpdateConsumer implements Consumer {
  public final int kind;
  public final ProfileScreen presenter;

  public ListUpdateConsumer(ProfileScreen presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(Object input) {
    switch (kind) {
      case 0:
        presenter.onRecordChanged((DriverRecord) input);
        return;
      case 1: {
        // When the key is absent, changedItemIds and the view are left untouched.
        String key = (String) input;
        // Nothing happens unless the key was in originalItemsById.
        if (presenter.originalItemsById.remove(key) != null) {
          presenter.changedItemIds.remove(key);
          presenter.onRecordRemoved(key);
          presenter.refreshView();
        }
        return;
      }
      default: {
        // Keeps only records whose type equals selectedSource, removing the others from allRecords
        // while iterating, and numbers the kept ones in indexMap; e.g. types A, B, A with A
        // selected give indexes 0 and 1.
        List<DriverRecord> records = (List<DriverRecord>) input;
        presenter.allRecords = new ArrayList(records);
        presenter.indexMap.clear();
        Iterator iterator = presenter.allRecords.iterator();
        int index = 0;
        while (iterator.hasNext()) {
          DriverRecord record = (DriverRecord) iterator.next();
          if (record.type == presenter.selectedSource) {
            presenter.indexMap.put(record.id, index++);
            // Text records get an editable value only when none is stored: the value from
            // originalItemsById if present, else the record's own.
            if (record.kind == RecordKind.TEXT && presenter.editableValues.get(record.id) == null) {
              DriverRecord details = (DriverRecord) presenter.originalItemsById.get(record.id);
              Object value = details != null ? details.value : record.value;
              presenter.editableValues.put(record.id, value);
            }
          } else {
            iterator.remove();
          }
        }
        // Display order and view are rebuilt only after indexMap and editableValues are complete.
        presenter.rebuildDisplayOrder();
        presenter.refreshView();
        return;
      }
    }
  }
}
