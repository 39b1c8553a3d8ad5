/*
 * Fills the recent-order screen once, in the constructor, from the job chosen in the list:
 * passenger, date, payment, fees, extras, channel and trip figures. The stops become address
 * strings right away, so getAddresses has them before the view asks. If there are any stops, the
 * map is asked to centre on the first one.
 */
package recentorder;

import android.content.res.Resources;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;

import java.util.List;
import java.util.stream.Collectors;

import app.dispatch.Order;
import app.taxi.options.TaxiOptionFormatter;
import callback.AddressesCallback;
import fee.FeeItem;
import format.FeeFormatter;
import format.JobFormat;
import images.ImageSource;
import model.OrderDetails;
import model.Place;

/**
 * The recent-order screen's component: it shows the past job chosen in the recent jobs list (its
 * passenger, payment, fees and trip), has the job's stops ready for the address list from the
 * start, and centres the map on the pickup.
 */
public class RecentOrderPresenter implements AddressesCallback.Addresses {
    public final Order job;
    public final List<String> addresses;

    public RecentOrderPresenter(RecentOrderView view, Order job, Resources resources) {
        this.job = job;
        OrderDetails details = job.details;
        addresses = JobFormat.addresses(details.stops);
        view.getPassengerNameWidget().setValue(job.client.name);
        view.getPassengerAvatarWidget().setValue(ImageSource.fromUrl(job.client.photoUrl));
        // The day and the time of completion joined by one space.
        view.getDateWidget().setValue(JobFormat.day(job.doneAt) + " " + JobFormat.time(job.doneAt));
        view.getPaymentStatusWidget().setValue(details.paymentStatus);
        view.getTotalCostWidget().setValue(JobFormat.money(details.cost));
        view.getTipsWidget().setValue(JobFormat.money(details.tips));
        TaxiOptionFormatter options = new TaxiOptionFormatter(resources);
        // Each extra is formatted by one shared TaxiOptionFormatter and joined with ", "; no
        // extras gives an empty string.
        view.getExtrasWidget().setValue(details.extras.stream().map(options::format).collect(Collectors.joining(", ")));
        view.getCancellationFeeWidget().setValue(JobFormat.money(details.cancellationFee));
        // Each fee gets its own FeeFormatter inside a FeeItem.
        view.getFeesListWidget().setValue(details.fees.stream().map(fee -> new FeeItem<>(fee, new FeeFormatter())).collect(Collectors.toList()));
        view.getChannelNameWidget().setValue(details.channel);
        view.getDistanceDurationWidget().setValue(JobFormat.trip(details));
        // Without stops there is no pickup, so the map is left where it is.
        if (!details.stops.isEmpty()) {
            Place pickup = details.stops.get(0).place;
            // The map must be a DriverMapFragment; moveCamera jumps there with no animation.
            view.requestMap(map -> ((DriverMapFragment) map).map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(pickup.latitude, pickup.longitude))));
        }
    }

    @Override
    public List<String> getAddresses() {
        // Returns the list built in the constructor, the same object on every call.
        return addresses;
    }
}
