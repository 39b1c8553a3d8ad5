package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fee.FeeItem;
import format.FeeFormatter;
import maps.MapController;
import model.Fee;
import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class DriverRecentOrderActivityTest {
    @Test
    public void showsTheFeesAndHandsOutTheMap() {
        DriverRecentOrderActivity activity = Robolectric.buildActivity(DriverRecentOrderActivity.class).setup().get();
        activity.getFeesListWidget().setValue(Collections.singletonList(new FeeItem<>(new Fee("Toll", 250), new FeeFormatter())));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView fees = activity.findViewById(R.id.driver_recent_job_fees_recycler);
        assertEquals("Toll 2.50", ((TextView) fees.getChildAt(0)).getText().toString());

        AtomicReference<MapController> map = new AtomicReference<>();
        activity.requestMap(map::set);
        assertSame(activity.mapFragment, map.get());
    }
}
