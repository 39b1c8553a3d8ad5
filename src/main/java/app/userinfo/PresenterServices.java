/*
 * Groups the services a processor's presenters reach through ScreenPresenter's getters. Every
 * instance creates its own analytics, formatters, picker, phone and location services.
 */
package app.userinfo;

import analytics.Analytics;
import app.format.DateFormats;
import app.format.PriceFormatter;
import app.format.TimeFormatter;
import app.host.DriverApplication;
import common.CommonTexts;
import locating.LocationProvider;
import navigation.Navigator;
import permission.ImagePicker;
import phone.PhoneService;
import texts.ResourceTexts;

/**
 * What a processor's presenters share: analytics, texts, formatters, the image picker and the
 * location provider. The texts are the app's, read from its resources.
 */
public class PresenterServices {
    public final Analytics analytics = new Analytics();
    public final TimeFormatter timeFormatter = new TimeFormatter();
    public final PriceFormatter priceFormatter = new PriceFormatter();
    public final DateFormats dateFormats = new DateFormats();
    public final ImagePicker imagePicker = new ImagePicker();
    public final PhoneService phoneService = new PhoneService();
    /** The device's location, which the screens ask for while it is off. */
    public final LocationProvider locationProvider = new LocationProvider();
    /**
     * Read from the application at construction. Navigator, commonTexts and config all start as
     * this same object, which must therefore implement all three types, and each can be replaced
     * on its own afterwards.
     */
    public final ResourceTexts texts = DriverApplication.texts;
    public Navigator navigator = texts;
    public CommonTexts commonTexts = texts;
    public ScreenConfig config = texts;

    public Analytics getAnalytics() {
        return analytics;
    }

    public ImagePicker imagePicker() {
        return imagePicker;
    }

    public PhoneService phoneService() {
        return phoneService;
    }
}
