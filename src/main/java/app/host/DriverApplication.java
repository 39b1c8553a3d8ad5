package app.host;

import android.app.Application;

import app.dispatch.DriverPaymentChildren;
import texts.ResourceTexts;

/**
 * The driver app's process: it holds the child manager that hands each screen its component, and
 * the app's texts, read from its resources once it starts.
 */
public class DriverApplication extends Application {
    public static ResourceTexts texts;
    public final DriverPaymentChildren children = new DriverPaymentChildren();

    @Override
    public void onCreate() {
        super.onCreate();
        texts = new ResourceTexts(getResources());
    }
}
