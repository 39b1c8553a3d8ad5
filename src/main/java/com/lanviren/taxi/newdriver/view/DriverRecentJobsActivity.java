/*
 * Shows the driver's recent jobs in a vertical list with sticky section headers and loads more
 * when the end is reached. onCreate inflates the layout, wraps the toolbar progress bar, the
 * empty-list text and the list itself in bindings, and connects JobsAdapter to the recycler view
 * together with a load-more listener and a sticky-header decoration. JobsAdapter holds no data of
 * its own. On every bind it asks the activity's callback for the current ItemAdapter and passes it
 * a holder typed as RecentJobsView.HeaderWidgets or ItemWidgets to fill. notifyJobsChanged redraws
 * the whole list after the data behind that ItemAdapter changes.
 */
package com.lanviren.taxi.newdriver.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recentjobs.RecentJobsView;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import androidx.core.content.ContextCompat;

import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import base.BaseActivity;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import list.ItemAdapter;
import list.ListItem;

import androidx.appcompat.app.ActionBar;

import helpers.ActivityUtils;

import listener.LoadMoreListener;

import adapter.SectionAdapter;

import movi.taxi.club.conductor.R;

import binder.ButtonBinder;
import binder.ProgressBinder;
import binder.TextViewBinder;

import binding.ButtonBinding;
import binding.TextBinding;
import binding.VisibilityBinding;

import layout.LayoutSetter;

public final class DriverRecentJobsActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, RecentJobsView.Component> implements RecentJobsView {
    public static final int INITIAL_VALUE = 0;

    /**
     * Assigned in onCreate, so it is null until then and stays null when onCreate returns early.
     */
    public TextBinding noOrdersTextWidget;
    public VisibilityBinding progressWidget;

    public VisibilityBinding jobsListWidget;
    /**
     * Created with the activity, before onCreate runs, so it exists even when onCreate returns
     * early and notifyJobsChanged can be called at any point.
     */
    public final JobsAdapter jobsAdapter = new JobsAdapter();

    @Override
    public void notifyJobsChanged() {
        // A full refresh: no changed range is given, so every visible row and header is rebound.
        jobsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base setup has already finished the activity, no layout is inflated. Every
        // field here except jobsAdapter then stays null.
        if (isFinishing())
            return;

        LayoutSetter.setLayout(this, R.layout.driver_recent_jobs);
        ActivityUtils.setUp(this);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_header_close_white);
        // The toolbar gets a close icon in place of the default up arrow, even though home-as-up
        // is enabled just above.
        toolbar.setNavigationIcon(closeIcon);
        progressWidget = new ProgressBinder(this, R.id.toolbarProgressBar);

        noOrdersTextWidget = new TextViewBinder(this, R.id.recent_jobs_no_orders_text);
        final UltimateRecyclerView jobsRecyclerView = findViewById(R.id.recent_jobs_recycler_view);

        // False lets the recycler view remeasure itself whenever the adapter content changes,
        // instead of assuming a fixed size.
        jobsRecyclerView.setHasFixedSize(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        jobsRecyclerView.setLayoutManager(layoutManager);
        jobsRecyclerView.setAdapter(jobsAdapter);

        jobsRecyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        // Turn on loading more jobs when the end of the list is reached
        jobsRecyclerView.reenableLoadmore();

        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(jobsAdapter);
        // The observer is built around the same decoration that draws the headers, so adapter
        // change notifications, including those from notifyJobsChanged, reach it. It is registered
        // before the decoration is added to the view.
        jobsAdapter.registerAdapterDataObserver(new JobsObserver(decoration));
        jobsRecyclerView.addItemDecoration(decoration);

        // Built from the recycler view itself rather than from an id, so the whole list is exposed
        // to the view logic as a single visibility binding.
        jobsListWidget = new ProgressBinder(jobsRecyclerView);
    }

    @Override
    public TextBinding getNoOrdersTextWidget() {
        return noOrdersTextWidget;
    }

    @Override
    public VisibilityBinding getProgressWidget() {
        return progressWidget;
    }

    @Override
    public VisibilityBinding getJobsListWidget() {
        return jobsListWidget;
    }

    /**
     * An inner, non-static class, so it reaches the activity's callback through
     * DriverRecentJobsActivity.this. The section layout comes from SectionAdapter, and this class
     * only creates and binds holders.
     */
    public final class JobsAdapter extends SectionAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder newHeaderHolder(View view) {
            // No holder exists for a header view, so whatever asks for one receives null.
            return null;
        }

        @Override
        public RecyclerView.ViewHolder newFooterHolder(View view) {
            // Footer rows get a plain holder with no bindings, and nothing in this adapter binds
            // them.
            return new UltimateRecyclerviewViewHolder<>(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast requires the holder to come from onCreateHeaderViewHolder. A holder of
            // another type throws ClassCastException.
            HeaderViewHolder holder_ = (HeaderViewHolder) holder;
            ListItem item = getItem(position);
            // Headers receive only the item's value, while onBindViewHolder passes the whole
            // ListItem.
            getListAdapter().bindHeader(item.value, holder_);
            // The tag records the adapter position the view was last bound to. For example,
            // binding position 3 sets tag 3, and rebinding a recycled view overwrites it.
            holder_.itemView.setTag(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The same cast rule as for headers applies: the holder must come from
            // onCreateViewHolder, or the cast throws ClassCastException.
            JobItemViewHolder holder_ = (JobItemViewHolder) holder;
            ListItem item = getItem(position);

            getListAdapter().bindItem(item, holder_);
            holder_.itemView.setTag(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            // attachToRoot is false so that RecyclerView attaches the row itself, while the layout
            // params are still taken from the parent.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.driver_recent_jobs_header, viewGroup, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.driver_recent_jobs_item, viewGroup, false);

            return new JobItemViewHolder(view);
        }

        @Override
        public ItemAdapter<RecentJobsView.HeaderWidgets, RecentJobsView.ItemWidgets, Object> getListAdapter() {
            // Looked up on every call rather than cached, so each bind uses whatever list adapter
            // the callback currently returns.
            return DriverRecentJobsActivity.this.getCallback().getListAdapter();
        }

        public final class HeaderViewHolder extends RecyclerView.ViewHolder implements RecentJobsView.HeaderWidgets {
            public final TextViewBinder<?> titleWidget;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                // Resolved against itemView rather than the activity, so each holder binds the
                // title inside its own header row.
                titleWidget = new TextViewBinder<>(itemView, R.id.recent_jobs_header);
            }

            @Override
            public TextBinding getTitleWidget() {
                return titleWidget;
            }
        }

        /**
         * One job row. The constructor resolves every binding once against the row's view, so
         * rebinding a recycled holder only changes values and repeats no view lookups.
         */
        public final class JobItemViewHolder extends RecyclerView.ViewHolder implements RecentJobsView.ItemWidgets {
            public final ButtonBinding itemWidget;
            public final TextBinding timeWidget;
            public final TextBinding pickupLine1Widget;
            public final TextBinding pickupLine2Widget;
            public final TextBinding dropoffsCountWidget;
            public final VisibilityBinding dropOffContainerWidget;
            public final TextBinding dropOffLine1Widget;
            public final TextBinding dropOffLine2Widget;
            public final TextBinding costWidget;
            public final TextBinding distanceDurationWidget;
            public final TextBinding statusWidget;

            public JobItemViewHolder(View itemView) {
                super(itemView);
                itemWidget = new ButtonBinder(itemView, R.id.recent_jobs_item);
                timeWidget = new TextViewBinder(itemView, R.id.recent_jobs_item_time);
                pickupLine1Widget = new TextViewBinder(itemView, R.id.recent_jobs_item_pickup_line1);
                pickupLine2Widget = new TextViewBinder(itemView, R.id.recent_jobs_item_pickup_line2);
                dropoffsCountWidget = new TextViewBinder(itemView, R.id.recent_jobs_dropoffs_count);
                // The drop-off block is wrapped in ProgressBinder, the same binding type used for
                // the toolbar progress bar, so the whole container can be shown or hidden as a
                // unit.
                dropOffContainerWidget = new ProgressBinder(itemView, R.id.recent_jobs_item_dropOff_container);
                dropOffLine1Widget = new TextViewBinder(itemView, R.id.recent_jobs_item_dropOff_line1);
                dropOffLine2Widget = new TextViewBinder(itemView, R.id.recent_jobs_item_dropOff_line2);
                costWidget = new TextViewBinder(itemView, R.id.recent_jobs_item_cost);
                distanceDurationWidget = new TextViewBinder(itemView, R.id.recent_jobs_item_distance_duration);
                statusWidget = new TextViewBinder(itemView, R.id.recent_jobs_item_status);
            }

            @Override
            public VisibilityBinding getDropOffContainerWidget() {
                return dropOffContainerWidget;
            }

            @Override
            public TextBinding getDropOffLine1Widget() {
                return dropOffLine1Widget;
            }

            @Override
            public ButtonBinding getItemWidget() {
                return itemWidget;
            }

            @Override
            public TextBinding getPickupLine1Widget() {
                return pickupLine1Widget;
            }

            @Override
            public TextBinding getCostWidget() {
                return costWidget;
            }

            @Override
            public TextBinding getTimeWidget() {
                return timeWidget;
            }

            @Override
            public TextBinding status() {
                return statusWidget;
            }

            @Override
            public TextBinding getDistanceDurationWidget() {
                return distanceDurationWidget;
            }

            @Override
            public TextBinding getPickupLine2Widget() {
                return pickupLine2Widget;
            }

            @Override
            public TextBinding getDropoffsCountWidget() {
                return dropoffsCountWidget;
            }

            @Override
            public TextBinding getDropOffLine2Widget() {
                return dropOffLine2Widget;
            }
        }
    }

}
