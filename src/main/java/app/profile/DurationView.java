/*
 * Duration picker view: it takes label and unit pairs and reports row clicks and back presses
 * through Listener.
 */
package app.profile;

import java.util.List;

import app.base.ActivityContract;
import util.Pair;

public interface DurationView extends ActivityContract {
  void setItems(List<Pair<String, String>> items);

  interface Listener extends ActivityComponent<DurationView> {
    void onItemClicked(int index);
    void onBackClicked();
  }
}
