/*
 * Checks that ActivityComponent builds its view model lazily: nothing exists before getValue, the
 * first call creates it, later calls return the same instance, and its factory points back to the
 * component.
 */
package app.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityComponentTest {
    @Test
    public void createsTheViewModelOnFirstAccessOnly() {
        // get without create: the activity exists but no lifecycle callbacks run.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActivityComponent component = new ActivityComponent(activity);
        assertFalse(component.viewModel.isInitialized());
        ActivityViewModel model = component.viewModel.getValue();
        assertTrue(component.viewModel.isInitialized());
        assertSame(model, component.viewModel.getValue());
        assertSame(component, model.factory.component);
    }
}
