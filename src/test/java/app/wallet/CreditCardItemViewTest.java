package app.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class CreditCardItemViewTest {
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

    @Test
    public void buttonClicksReachTheListeners() {
        List<String> clicks = new ArrayList<>();
        view.setActionButtonsClickListener(new CreditCardItemView.ActionButtonsClickListener() {
            @Override
            public void onEditClicked() {
                clicks.add("edit");
            }

            @Override
            public void onResubmitClicked() {
                clicks.add("resubmit");
            }
        });
        view.setOnCoverButtonClickListener(() -> clicks.add("cover"));

        view.editButton.performClick();
        view.findViewById(R.id.wallet_item_credit_card_resubmit_button).performClick();
        view.coverButton.performClick();

        assertEquals(List.of("edit", "resubmit", "cover"), clicks);
    }
}
