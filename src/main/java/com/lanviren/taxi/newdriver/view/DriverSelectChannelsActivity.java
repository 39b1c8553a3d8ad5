/*
 * Shows a list of channels, each with a title and an on/off switch, plus a confirm button and a
 * toolbar progress bar. The adapter holds no data itself: it takes its row count from section 0 of
 * the presenter's channel list. Each bind passes an ItemPosition(0, position) and the holder to
 * the presenter through BindItemAction. The presenter reports changes back through onDataChanged
 * and onChannelChanged, which only notify the adapter. Switch taps reach the presenter through a
 * click listener rather than a checked-change listener.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import de.ItemPosition;

import df.DrawableDividerDecoration;

import toggle.ToggleClickListener;

import helpers.ActivityUtils;

import gj.SelectChannelsView;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;

import java.util.function.Consumer;

import movi.taxi.club.conductor.R;

import click.ClickListenerAdapter;

import binder.ButtonBinder;
import binder.ExpandBinder;
import binder.ProgressBinder;
import binder.TextViewBinder;

import sc.BindItemAction;

import binding.ButtonBinding;
import binding.ExpandableBinding;
import binding.TextBinding;
import binding.VisibilityBinding;

import layout.LayoutSetter;

public class DriverSelectChannelsActivity
        extends BaseActivity<DriverPaymentState, DriverPaymentChildren, SelectChannelsView.Callback>
        implements SelectChannelsView {

    public ChannelsAdapter adapter = new ChannelsAdapter();
    public ProgressBinder toolbarProgress;
    public ButtonBinder okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after the base setup, the layout and binders are
        // not created.
        if (isFinishing()) {
            return;
        }

        LayoutSetter.setLayout(this, R.layout.select_channels);

        ActivityUtils.setUp(this);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The up affordance is turned off here, and the navigation icon is set separately on
            // the next call.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        LayoutSetter.setNavigationIcon(this, R.drawable.ic_header_back_arrow_a);

        toolbarProgress = new ProgressBinder<>(this, R.id.toolbarProgressBar);

        okButton = new ButtonBinder<>(this, R.id.select_channel_button_ok);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.select_channel_list);

        // Draws the list_select_channels_divider drawable between rows.
        final DrawableDividerDecoration dividerDecoration = new DrawableDividerDecoration(
                this,
                R.drawable.list_select_channels_divider
        );

        recyclerView.addItemDecoration(dividerDecoration);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChannelChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public VisibilityBinding getProgress() {
        return toolbarProgress;
    }

    @Override
    public ButtonBinding getConfirmButton() {
        return okButton;
    }


    public class ChannelsAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The section is always 0, because the list is treated as a single section.
            final ItemPosition item = new ItemPosition(0, position);
            // If no presenter is present, nothing is bound, and the recycled holder keeps its
            // previous content.
            DriverSelectChannelsActivity.this.presenter().ifPresent(new BindItemAction(item, holder));
        }

        @Override
        public int getItemCount() {
            // Shows zero rows until a callback is present. presenter() is called twice, so a
            // callback removed in between would fail at get().
            return DriverSelectChannelsActivity.this.presenter().isPresent()
                    ? DriverSelectChannelsActivity.this.presenter().get().getChannelList().getSectionSize(0) : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the activity as context and attached to the parent only at layout
            // time.
            return new ChannelViewHolder(LayoutInflater.from(DriverSelectChannelsActivity.this).inflate(R.layout.select_channel_list_item, parent, false));
        }

    }

    public class ChannelViewHolder
            extends RecyclerView.ViewHolder implements SelectChannelsView.ChannelItemView {

        public TextViewBinder titleText;
        public ExpandBinder enabledSwitch;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            titleText = new TextViewBinder(itemView, R.id.select_channel_list_item_title);
            SwitchCompat switchView = itemView.findViewById(R.id.select_channel_list_item_switch);
            // Uses a click listener instead of a checked-change listener, so the setChecked call
            // in applyValue never reaches the presenter; only taps go through ToggleClickListener.
            enabledSwitch = new ExpandBinder<SwitchCompat>(switchView) {
                @Override
                public void setListener(Consumer<Boolean> changeListener) {
                    // The consumer is stored in the binder's field, where the toggle listener
                    // built on this binder can reach it.
                    listener = changeListener;
                    switchView.setOnClickListener(new ClickListenerAdapter(new ToggleClickListener(this)));
                }

                @Override
                public void applyValue() {
                    view.setChecked(value);
                }

            };
        }

        @Override
        public TextBinding getTitle() {
            return titleText;
        }

        @Override
        public ExpandableBinding getEnabledSwitch() {
            return enabledSwitch;
        }

    }
}
