package texts;

import android.content.res.Resources;

import movi.taxi.club.conductor.R;

/**
 * {@link DriverTexts} read from the app's string resources.
 */
public class ResourceDriverTexts implements DriverTexts {
    public final Resources resources;

    public ResourceDriverTexts(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String orderActiveLabel() {
        return resources.getString(R.string.order_active_label);
    }

    @Override
    public String orderArrivedLabel() {
        return resources.getString(R.string.order_arrived_label);
    }

    @Override
    public String orderStartedLabel() {
        return resources.getString(R.string.order_started_label);
    }

    @Override
    public String orderFinishedLabel() {
        return resources.getString(R.string.order_finished_label);
    }

    @Override
    public String orderCancelledLabel() {
        return resources.getString(R.string.order_cancelled_label);
    }

    @Override
    public String orderUnavailableLabel() {
        return resources.getString(R.string.order_unavailable_label);
    }

    @Override
    public String orderExpiredLabel() {
        return resources.getString(R.string.order_expired_label);
    }
}
