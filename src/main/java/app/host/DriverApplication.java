package app.host;

import android.app.Application;

import app.dispatch.DriverPaymentChildren;

/**
 * The driver app's process: it holds the child manager that hands each screen its component.
 */
public class DriverApplication extends Application {
    public final DriverPaymentChildren children = new DriverPaymentChildren();
}
