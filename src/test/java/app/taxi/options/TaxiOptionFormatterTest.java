/*
 * Checks that the formatter turns taxi options into display strings, using the resources of the
 * app Robolectric runs.
 */
package app.taxi.options;

import static org.junit.Assert.assertEquals;

import model.TaxiOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaxiOptionFormatterTest {
    @Test
    public void formatsAnOptionWithItsString() {
        // The formatter takes only Resources, so its strings come from the app's packaged
        // resources.
        TaxiOptionFormatter formatter = new TaxiOptionFormatter(RuntimeEnvironment.getApplication().getResources());
        assertEquals("Child seat", formatter.format(TaxiOption.ChildSeat));
        assertEquals("Bike mount", formatter.format(TaxiOption.BikeMount));
    }
}
