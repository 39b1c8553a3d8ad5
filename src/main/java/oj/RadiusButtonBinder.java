/*
 * A ClickableBinder for the view with the given id in the given activity; the constructor passes
 * the activity and the id to ClickableBinder.
 */
package oj;

import android.app.Activity;
import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

import qf.ClickableBinder;

/**
 * The working-radius plus or minus button of the main screen (of screen) below API 21.
 */
public class RadiusButtonBinder extends ClickableBinder<View> {
    public RadiusButtonBinder(Activity activity, DriverMainActivity screen, int id) {
        super(activity, id);
    }
}
