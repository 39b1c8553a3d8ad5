/*
 * describe turns an order status into the label taken from the app's resources, and falls back to
 * the enum name when a status has no label. ACCEPTED reads "Active" and NO_DRIVER reads
 * "Unavailable", so the labels do not mirror the names.
 */
package app.order.text;

import static org.junit.Assert.assertEquals;

import model.OrderStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import texts.ResourceDriverTexts;

@RunWith(RobolectricTestRunner.class)
public class OrderStatusTextTest {
    @Test
    public void labelsAStatusAndFallsBackToItsName() {
        ResourceDriverTexts texts = new ResourceDriverTexts(RuntimeEnvironment.getApplication().getResources());
        assertEquals("Active", OrderStatusText.describe(OrderStatus.ACCEPTED, texts));
        assertEquals("Arrived", OrderStatusText.describe(OrderStatus.ARRIVED, texts));
        assertEquals("Unavailable", OrderStatusText.describe(OrderStatus.NO_DRIVER, texts));
        assertEquals("Expired", OrderStatusText.describe(OrderStatus.EXPIRED, texts));
        // PENDING has no label and is shown by its name.
        assertEquals("PENDING", OrderStatusText.describe(OrderStatus.PENDING, texts));
    }
}
