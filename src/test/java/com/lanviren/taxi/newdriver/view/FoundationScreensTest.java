package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class FoundationScreensTest {
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void paymentDetailsToggleReachesListenerAndContainerExpandsAndCollapses() {
        DriverPaymentActivity activity = start(DriverPaymentActivity.class);
        List<Boolean> toggles = new ArrayList<>();
        activity.getTotalText().setValue("12.50");
        assertEquals("12.50", ((TextView) activity.findViewById(R.id.driver_payment_total_text)).getText().toString());

        activity.getDetailsButton().setListener(toggles::add);
        activity.findViewById(R.id.driver_payment_show_details_button).performClick();
        activity.findViewById(R.id.driver_payment_show_details_arrow).performClick();
        assertEquals(List.of(true, false), toggles);

        View container = activity.findViewById(R.id.driver_payment_details_container);
        activity.getDetailsContainer().setVisible(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, container.getVisibility());
        activity.getDetailsContainer().setVisible(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void paymentStatusRatingShowsValueAndReviewRequestEnds() {
        DriverPaymentStatusActivity activity = start(DriverPaymentStatusActivity.class);
        List<Float> ratings = new ArrayList<>();
        activity.getRating().setListener(ratings::add);
        activity.getRating().setValue(4f);
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.driver_payment_status_rating_bar)).getRating(), 0f);
        assertTrue(ratings.isEmpty());

        AtomicInteger outcomes = new AtomicInteger();
        assertTrue(activity.requestReview(outcomes::incrementAndGet, outcomes::incrementAndGet));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(activity.getCallback());
        assertEquals(1, outcomes.get());
    }
}
