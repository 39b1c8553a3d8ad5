/*
 * Runnable for one contact row. It carries the row's index and, when run, passes it to the
 * activity's presenter if there is one; with no presenter the click is dropped.
 */
package contactitems;

import com.lanviren.taxi.newdriver.view.DriverGetInTouchActivity;

/**
 * A click on a contact item (by its index) of the get-in-touch screen: tells its presenter.
 */
public class ItemClickListener implements Runnable {
    public final DriverGetInTouchActivity activity;
    public final int index;

    public ItemClickListener(DriverGetInTouchActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.presenter().ifPresent(presenter -> presenter.onItemClick(index));
    }
}
