package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.ItemPosition;
import dj.ScheduledJobsPresenter;
import dj.ScheduledJobsView;
import list.ListItem;
import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DriverScheduledJobsActivityTest {
    private static ListItem<ScheduledJobsView.ItemView, String> job(String pickup) {
        return new ListItem<>(pickup, (row, value) -> row.getPickupLine1().setValue(value));
    }

    @Test
    public void listsJobsUnderTheHeaderOfTheirSection() {
        DriverScheduledJobsActivity activity = Robolectric.buildActivity(DriverScheduledJobsActivity.class).setup().get();
        ScheduledJobsPresenter presenter = (ScheduledJobsPresenter) activity.getCallback();
        presenter.titles.addAll(Arrays.asList("Today", "Tomorrow"));
        presenter.sections.add(new ArrayList<>(Arrays.asList(job("Main St 1"), job("Main St 2"))));
        presenter.sections.add(new ArrayList<>(Arrays.asList(job("Park Ave 3"))));
        activity.onDataChanged();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.recyclerView.mRecyclerView;
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        assertEquals(3, list.getChildCount());
        assertEquals(2, activity.adapter.getPosition(new ItemPosition(1, 0)));
        assertEquals("Park Ave 3", ((TextView) list.getChildAt(2).findViewById(R.id.scheduled_jobs_item_pickup_line1)).getText().toString());
        assertEquals("Tomorrow", ((TextView) headers.getHeaderView(list, 2)).getText().toString());
        // The first job of each section leaves room for its header; the second job of a section does not.
        int headerHeight = headers.getHeaderView(list, 0).getMeasuredHeight();
        assertEquals(headerHeight, list.getLayoutManager().getTopDecorationHeight(list.getChildAt(0)));
        assertEquals(0, list.getLayoutManager().getTopDecorationHeight(list.getChildAt(1)));

        // A removed job is announced as a removal, and the list follows the data.
        presenter.sections.get(0).remove(1);
        activity.onJobRemoved(new ItemPosition(0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals(1, activity.adapter.getHeaderId(1));
    }
}
