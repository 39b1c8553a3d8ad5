package app.presentation;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import api.GeocodeRequest;
import api.GeocodeResponse;
import app.dispatch.DriverPaymentState;
import locale.LocaleOption;
import locale.LocaleWindow;
import model.GeoAddress;
import model.LatLng;

public class ReactiveActionHandlerTest {
    @Test
    public void asksTheBackEndInTheChosenLanguageAndTakesTheBestAddress() {
        DriverPaymentState actor = new DriverPaymentState();
        actor.window = new LocaleWindow();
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
