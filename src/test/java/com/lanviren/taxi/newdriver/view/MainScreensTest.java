package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void assertMapReady(DriverMapFragment mapFragment) {
        assertTrue(mapFragment.isAdded());
        assertNotNull(mapFragment.map);
    }

    @Test
    public void mainStatusSwitchShowsTheValueAndReportsTheDriversFlip() {
        DriverMainActivity activity = start(DriverMainActivity.class);
        assertMapReady(activity.mapFragment);
        List<Boolean> flips = new ArrayList<>();
        activity.getStatusSwitch().setListener(flips::add);
        activity.getStatusSwitch().setValue(true);
        SwitchCompat statusSwitch = activity.findViewById(R.id.main_status_switch);
        RelativeLayout.LayoutParams sos = (RelativeLayout.LayoutParams) activity.findViewById(R.id.sos_round_view).getLayoutParams();
        assertTrue(statusSwitch.isChecked());
        assertEquals(R.id.main_working_radius_button_container, sos.getRule(RelativeLayout.ABOVE));
        assertTrue(flips.isEmpty());
        activity.findViewById(R.id.main_status_switch_off).performClick();
        assertFalse(statusSwitch.isChecked());
        assertEquals(Arrays.asList(false), flips);
        assertEquals(R.id.main_channels_container, sos.getRule(RelativeLayout.ABOVE));
    }

    @Test
    public void onTheWayTrafficToggleShowsTheValueAndReportsTaps() {
        DriverOnTheWayActivity activity = start(DriverOnTheWayActivity.class);
        assertMapReady(activity.mapFragment);
        RecyclerView addresses = activity.findViewById(R.id.driver_on_the_way_addresses);
        assertEquals(activity.expandAnimationDuration / 2, addresses.getItemAnimator().getRemoveDuration());
        List<Boolean> taps = new ArrayList<>();
        activity.getTraffic().setListener(taps::add);
        activity.getTraffic().setValue(true);
        ImageView traffic = activity.findViewById(R.id.driver_on_the_way_traffic);
        assertEquals(R.drawable.ic_traffic_on, shadowOf(traffic.getDrawable()).getCreatedFromResId());
        traffic.performClick();
        assertEquals(R.drawable.ic_traffic_off, shadowOf(traffic.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList(false), taps);
    }

    @Test
    public void instantOfferAcceptButtonShowsItsTextAndReportsClicks() {
        DriverInstantOfferActivity activity = start(DriverInstantOfferActivity.class);
        assertMapReady(activity.mapFragment);
        AtomicInteger clicks = new AtomicInteger();
        activity.getAcceptButton().setValue("Accept");
        activity.getAcceptButton().setListener(clicks::incrementAndGet);
        TextView accept = activity.findViewById(R.id.driver_instant_offer_accept_button);
        assertEquals("Accept", accept.getText().toString());
        accept.performClick();
        assertEquals(1, clicks.get());
    }

    @Test
    public void getInTouchSendsEmailOrSaysNoAppCanSendIt() {
        DriverGetInTouchActivity activity = start(DriverGetInTouchActivity.class);
        activity.sendEmail("help@example.com", "Subject", "Text");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.General_Notification_NoAppToSendEmail), ShadowToast.getTextOfLatestToast());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        activity.sendEmail("help@example.com", "Subject", "Text");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertArrayEquals(new String[] {"help@example.com"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Subject", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
