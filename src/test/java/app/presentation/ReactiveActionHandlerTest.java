package app.presentation;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.GeocodeRequest;
import api.GeocodeResponse;
import app.dispatch.DriverPaymentState;
import app.host.DriverApplication;
import locale.LocaleOption;
import model.GeoAddress;
import model.LatLng;

@RunWith(RobolectricTestRunner.class)
public class ReactiveActionHandlerTest {
    @Test
    public void asksTheBackEndInTheChosenLanguageAndTakesTheBestAddress() {
        DriverPaymentState actor = ((DriverApplication) RuntimeEnvironment.getApplication()).lease.acquire(this).actor;
        actor.window.selected = new LocaleOption("de");
        GeoAddress best = new GeoAddress(new LatLng(52.5, 13.4));
        actor.backEnd.answers.put(GeocodeRequest.class,
                new GeocodeResponse(Arrays.asList(best, new GeoAddress(new LatLng(52.6, 13.4)))));
        ReactiveActionHandler handler = new ReactiveActionHandler(actor);

        handler.reverseGeocode(new LatLng(52.5, 13.4)).test().assertValue(best);
        assertEquals("de", ((GeocodeRequest) actor.backEnd.requests.get(0)).localeCode);

        actor.backEnd.answers.put(GeocodeRequest.class, new GeocodeResponse(Collections.emptyList()));
        handler.reverseGeocode(new LatLng(0, 0)).test().assertNoValues().assertComplete();
    }
}
