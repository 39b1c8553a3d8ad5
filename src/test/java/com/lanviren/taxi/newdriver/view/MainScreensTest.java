/*
 * Checks under Robolectric how the get-in-touch screen's sendEmail behaves with and without a mail
 * app on the device. When nothing resolves a mailto send intent, it must start nothing and show a
 * toast. Once a matching app is registered with the shadow package manager, it must start an
 * ACTION_SENDTO intent that carries the recipient and the subject. The helper start gives each
 * test a screen that has run through its full start-up lifecycle.
 */
package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * The explicit intent names the activity's own class, and setup runs create, start and resume,
     * so views and listeners are ready when get returns the activity.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void getInTouchSendsEmailOrSaysNoAppCanSendIt() {
        DriverGetInTouchActivity activity = start(DriverGetInTouchActivity.class);
        activity.sendEmail("help@example.com", "Subject", "Text");
        // With no resolver registered, nothing may be started, and the failure toast must be the
        // only outcome.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.General_Notification_NoAppToSendEmail), ShadowToast.getTextOfLatestToast());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // The fake mail app is registered only for a SENDTO intent with a bare mailto URI, so the
        // second sendEmail call starts an activity only if its query matches this registered
        // intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        activity.sendEmail("help@example.com", "Subject", "Text");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertArrayEquals(new String[] {"help@example.com"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Subject", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
