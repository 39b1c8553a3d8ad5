/*
 * Exercises FunctionAdapter with two sources: around an EstimationSource it turns optional pricing
 * plus candidate routes into an Estimation, and around an AndroidGeocoder it turns a list of
 * Address objects into a GeoAddress; apply works on Object, hence the casts.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.location.Address;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import estimates.Estimation;
import estimation.EstimationSource;
import model.GeoAddress;
import model.LatLng;
import model.PriceModifier;
import protocol.FixedPrice;
import protocol.PricingContext;
import protocol.Tariff;
import routedata.Route;
import util.Pair;

@RunWith(RobolectricTestRunner.class)
public class FunctionAdapterTest {
    /**
     * Builds a Route with only distance, duration and points set; other fields keep their
     * defaults.
     */
    private static Route route(long metres, long seconds, LatLng... points) {
        Route route = new Route();
        route.distance = metres;
        route.duration = seconds;
        route.points = Arrays.asList(points);
        return route;
    }

    @Test
    public void theEstimateChoosesTheCheapestRouteAndEncodesItsPath() {
        EstimationSource source = new EstimationSource();
        source.tariff = new Tariff();
        source.tariff.baseFare = 100;
        source.tariff.perKilometre = 50;
        source.tariff.perMinute = 10;
        Route longer = route(10000, 600, new LatLng(1, 1));
        Route cheaper = route(5000, 900, new LatLng(38.5, -120.2), new LatLng(40.7, -120.95), new LatLng(43.252, -126.453));
        // Present pricing with one 0.9 modifier; the empty Optional used last makes the adapter
        // return Estimation.EMPTY.
        Optional<PricingContext> pricing = Optional.of(new PricingContext(Collections.singletonList(new PriceModifier(0.9))));
        FunctionAdapter adapter = new FunctionAdapter(source);

        // With these tariff rates the 5000 m, 900 s route is expected, and its three points must
        // come back in the encoded path below.
        Estimation estimation = (Estimation) adapter.apply(new Pair<>(pricing, Arrays.asList(longer, cheaper)));
        assertEquals(Long.valueOf(5000), estimation.bestRoute.distance);
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", estimation.bestRoute.encodedPoints);

        // A fixed price makes the first, 10000 m route expected; the source object is shared, so
        // the adapter sees each change.
        source.tariff.fixedPrice = new FixedPrice(900L, false);
        estimation = (Estimation) adapter.apply(new Pair<>(pricing, Arrays.asList(longer, cheaper)));
        assertEquals(Long.valueOf(10000), estimation.bestRoute.distance);

        // Without a tariff an estimate is still returned, only with no best route.
        source.tariff = null;
        estimation = (Estimation) adapter.apply(new Pair<>(pricing, Arrays.asList(longer, cheaper)));
        assertNull(estimation.bestRoute);
        assertSame(Estimation.EMPTY, adapter.apply(new Pair<>(Optional.empty(), Arrays.asList(longer))));
    }

    @Test
    public void geocoderResultsBecomeTheFirstAddress() {
        Address address = new Address(Locale.US);
        address.setLatitude(52.5);
        address.setLongitude(13.4);
        address.setThoroughfare("Unter den Linden");
        address.setLocality("Berlin");
        address.setAddressLine(0, "Unter den Linden 1, Berlin");
        // The same adapter class, now around a geocoder source, maps a list of addresses instead.
        FunctionAdapter adapter = new FunctionAdapter(new AndroidGeocoder());

        // The second, empty Address is ignored; only the first one's coordinates and fields must
        // appear.
        GeoAddress geoAddress = (GeoAddress) adapter.apply(Arrays.asList(address, new Address(Locale.US)));

        assertEquals(52.5, geoAddress.coordinates.latitude, 0);
        assertEquals("Unter den Linden", geoAddress.thoroughfare);
        assertEquals("Berlin", geoAddress.locality);
        assertEquals("Unter den Linden 1, Berlin", geoAddress.addressLine);
        // An empty list has no first address, and the call must throw.
        assertThrows(Exception.class, () -> adapter.apply(Collections.emptyList()));
    }
}
