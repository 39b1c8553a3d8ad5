package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import list.ListItem;
import movi.taxi.club.conductor.R;
import recentjobs.RecentJobsPresenter;
import recentjobs.RecentJobsView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DriverRecentJobsActivityTest {
    private static ListItem<RecentJobsView.ItemWidgets, String> job(String day) {
        return new ListItem<>(day, (row, value) -> row.getTimeWidget().setValue(value));
    }

    @Test
    public void asksForMoreJobsAtTheEndUntilTheyCome() {
        DriverRecentJobsActivity activity = Robolectric.buildActivity(DriverRecentJobsActivity.class).setup().get();
        RecentJobsPresenter presenter = (RecentJobsPresenter) activity.getCallback();
        presenter.sections.add(new ArrayList<>(Arrays.asList(job("Monday"), job("Monday"))));
        activity.notifyJobsChanged();
        shadowOf(Looper.getMainLooper()).idle();

        // The last job shows: the component is asked for more, and a progress row follows the jobs.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbarProgressBar).getVisibility());
        assertEquals(3, activity.jobsAdapter.getItemCount());

        presenter.sections.add(new ArrayList<>(Arrays.asList(job("Sunday"))));
        activity.notifyJobsChanged();
        assertEquals(3, activity.jobsAdapter.getItemCount());
        assertEquals(1, activity.jobsAdapter.getHeaderId(2));
    }
}
