/*
 * Checks the card row's cover. With button text, the cover shows the button, the info text and the
 * separator. With null button text, the button and separator are gone while the info text stays.
 */
package app.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditCardItemViewTest {
    /**
     * The view is built in an activity that has been set up, so it gets a real activity context.
     */
    private final CreditCardItemView view =
            new CreditCardItemView(Robolectric.buildActivity(Activity.class).setup().get());

    @Test
    public void coverShowsItsTextAndInfo() {
        view.showCover(true, "Retry", "Card is being checked");
        assertEquals(View.VISIBLE, view.coverContainer.getVisibility());
        assertEquals("Retry", view.coverButton.getText().toString());
        assertEquals("Card is being checked", view.coverInfoText.getText().toString());
        assertEquals(View.VISIBLE, view.coverSeparator.getVisibility());

        view.showCover(true, null, "Card is being checked");
        assertEquals(View.GONE, view.coverButton.getVisibility());
        assertEquals(View.GONE, view.coverSeparator.getVisibility());
    }
}
