package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import gj.SelectChannelsPresenter;
import list.ListItem;
import movi.taxi.club.conductor.R;
import sf.ItemModel;

@RunWith(RobolectricTestRunner.class)
public class FoundationScreensTest {
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void settingsListShowsItemsAndHandsOnClicks() {
        DriverSettingsActivity activity = start(DriverSettingsActivity.class);
        List<ListItem<mj.SettingsView.SettingItemView, ItemModel>> clicked = new ArrayList<>();
        ListItem<mj.SettingsView.SettingItemView, ItemModel> sound =
                new ListItem<>(new ItemModel("Sound"), (row, model) -> row.name().setValue(model.name));
        activity.getItemsList().setValue(Collections.singletonList(sound));
        activity.getItemsList().setListener(clicked::add);
        RecyclerView list = activity.findViewById(R.id.items_list);
        layOut(list);
        TextView row = (TextView) list.getChildAt(0);
        assertEquals("Sound", row.getText().toString());
        row.performClick();
        assertEquals(Collections.singletonList(sound), clicked);
    }

    @Test
    public void profileButtonShowsItsLabelAndReportsClicks() {
        DriverProfileActivity<?, ?> activity = start(DriverProfileActivity.class);
        AtomicInteger clicks = new AtomicInteger();
        activity.getProfileCarButton().setValue("My car");
        activity.getProfileCarButton().setListener(clicks::incrementAndGet);
        assertEquals("My car", ((TextView) activity.findViewById(R.id.profile_car_button_text)).getText().toString());
        activity.findViewById(R.id.profile_car_button).performClick();
        assertEquals(1, clicks.get());
    }

    @Test
    public void registrationCompletedShowsMessageAndRoutesHomeToItsBinder() {
        DriverRegistrationCompletedActivity activity = start(DriverRegistrationCompletedActivity.class);
        AtomicInteger homePresses = new AtomicInteger();
        activity.getMessageWidget().setValue("Welcome aboard");
        activity.getHomeButtonWidget().setListener(homePresses::incrementAndGet);
        assertEquals("Welcome aboard",
                ((TextView) activity.findViewById(R.id.register_completed_message)).getText().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(1, homePresses.get());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void channelSwitchTogglesItsChannelWithoutEchoingPresenterValues() {
        DriverSelectChannelsActivity activity = start(DriverSelectChannelsActivity.class);
        SelectChannelsPresenter presenter = (SelectChannelsPresenter) activity.getCallback();
        SelectChannelsPresenter.Channel channel = new SelectChannelsPresenter.Channel("Airport", false);
        presenter.channels.add(channel);
        activity.onDataChanged();
        RecyclerView list = activity.findViewById(R.id.select_channel_list);
        layOut(list);
        View row = list.getChildAt(0);
        assertEquals("Airport", ((TextView) row.findViewById(R.id.select_channel_list_item_title)).getText().toString());
        SwitchCompat channelSwitch = row.findViewById(R.id.select_channel_list_item_switch);
        assertFalse(channelSwitch.isChecked());

        channelSwitch.performClick();
        assertTrue(channel.enabled);
        assertTrue(channelSwitch.isChecked());

        // A value the presenter sets is shown but does not come back as a user change.
        DriverSelectChannelsActivity.ChannelViewHolder holder =
                (DriverSelectChannelsActivity.ChannelViewHolder) list.getChildViewHolder(row);
        holder.getEnabledSwitch().setValue(false);
        assertFalse(channelSwitch.isChecked());
        assertTrue(channel.enabled);
    }
}
