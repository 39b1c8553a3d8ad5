package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import movi.taxi.club.conductor.R;
import scheduledjob.ScheduledJobPresenter;

@RunWith(RobolectricTestRunner.class)
public class DriverScheduledJobActivityTest {
    @Test
    public void showsTheComponentsAddressesAndPassesTouchesOn() {
        DriverScheduledJobActivity activity = Robolectric.buildActivity(DriverScheduledJobActivity.class).setup().get();
        ScheduledJobPresenter presenter = (ScheduledJobPresenter) activity.getCallback();
        presenter.addresses.add("Main St 1");
        activity.refreshAddresses();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView addresses = activity.findViewById(R.id.driver_scheduled_job_addresses);
        assertEquals("Main St 1", ((TextView) addresses.getChildAt(0)).getText().toString());

        SystemClock.sleep(10);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(presenter.lastTouchTime > 0);
    }
}
