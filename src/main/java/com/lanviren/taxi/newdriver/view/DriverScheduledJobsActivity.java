/*
 * Shows scheduled jobs in a sectioned list with sticky headers, along with a tab strip, an
 * "offline" switch and a toolbar progress bar, and hands each widget to the callback as a binding
 * object. onCreate wires every view to a binder, and the callback reads those binders through the
 * getters and binds list rows through its ItemAdapter. The callback reports list changes through
 * onJobUpdated, onJobRemoved, onJobMovedToEnd and onDataChanged. Each of these notifies the
 * adapter and then posts a delayed ScrollToTopTask. A scroll listener also schedules that task
 * whenever scrolling goes idle, except for the one idle event that follows scrollToJob.
 */
package com.lanviren.taxi.newdriver.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lanviren.platform.android.recycler.SnappingLinearLayoutManager;

import de.ItemPosition;

import dj.ScheduledJobsView;

import fi.CheckedChangeListenerAdapter;

import helpers.ActivityUtils;
import gg.ScrollToPositionTask;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;

import java.util.function.Consumer;

import visibility.ViewVisibilityUtils;

import adapter.SectionAdapter;

import list.ItemAdapter;

import movi.taxi.club.conductor.R;

import oj.ListActionTask;
import oj.TabLayoutTask;

import binder.ButtonBinder;
import binder.ExpandBinder;
import binder.ProgressBinder;
import binder.TextColorBinder;
import qf.TabLayoutBinder;
import binder.TextViewBinder;

import binding.ButtonBinding;
import binding.ExpandableBinding;
import binding.ColorStateBinding;
import ud.TabsBinding;
import binding.TextBinding;
import binding.VisibilityBinding;

import layout.LayoutSetter;

import zh.ScrollToTopTask;

public class DriverScheduledJobsActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, ScheduledJobsView.Callback>
        implements ScheduledJobsView {

    /**
     * Built during construction, so the observer registered in onCreate and the job-change methods
     * all use this one instance.
     */
    public ScheduledJobsAdapter adapter = new ScheduledJobsAdapter();
    public static final int DEFAULT_INDEX = 0;
    public ExpandableBinding offlineSwitch;
    public VisibilityBinding toolbarProgress;
    public TabsBinding tabSelector;
    public TextBinding noElementsText;

    public VisibilityBinding listVisibility;
    public UltimateRecyclerView recyclerView;
    public SnappingLinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after the base setup, no layout or binder is
        // created, and every view field stays null.
        if (isFinishing()) {
            return;
        }

        LayoutSetter.setLayout(this, R.layout.driver_scheduled_jobs);

        ActivityUtils.setUp(this);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((Toolbar) findViewById(R.id.toolbar)).setNavigationIcon(R.drawable.ic_header_close_white);

        toolbarProgress = new ProgressBinder<>(this, R.id.toolbarProgressBar);

        // Stored in a field because the tab listener and listVisibility expand or collapse it
        // later; it is null until this line runs.
        appBar = findViewById(R.id.appbar);
        // An anonymous instance that refuses every drag, installed on a new Behavior below.
        final AppBarLayout.Behavior.DragCallback noDragCallback = new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        };

        // The behaviour is replaced only when layout params exist, and the cast assumes the app
        // bar's parent is a CoordinatorLayout.
        if (appBar.getLayoutParams() != null) {

            final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
            // A new Behavior replaces the one the layout assigned; with the refusing DragCallback,
            // the user cannot drag the app bar directly.
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(noDragCallback);
            layoutParams.setBehavior(behavior);

        }

        // Reports user toggles to the consumer through CheckedChangeListenerAdapter, and writes
        // values from the callback without echoing them back.
        offlineSwitch = new ExpandBinder<SwitchCompat>(this, R.id.scheduled_jobs_receive_jobs_when_offline) {

            public CompoundButton.OnCheckedChangeListener checkedChangeListener;

            @Override
            public void setListener(Consumer<Boolean> onCheckChangedListener) {
                listener = onCheckChangedListener;
                // The wrapper is kept in a field so applyValue can put the same listener back
                // after a silent update.
                checkedChangeListener = new CheckedChangeListenerAdapter(onCheckChangedListener);
                view.setOnCheckedChangeListener(checkedChangeListener);
            }

            @Override
            public void applyValue() {
                // Detaching first stops setChecked from firing the listener, so a value pushed by
                // the callback is not reported as a user change.
                view.setOnCheckedChangeListener(null);
                view.setChecked(value);
                view.setOnCheckedChangeListener(checkedChangeListener);
            }
        };

        TabLayout tabs = findViewById(R.id.scheduled_jobs_tabs);

        // tabSelectedListener is set by a field initializer, so it already exists here even though
        // it is declared further down.
        tabs.addOnTabSelectedListener(tabSelectedListener);

        // Both overrides detach tabSelectedListener before selecting a tab, so programmatic
        // selection does not collapse the app bar; each then posts a TabLayoutTask with its own
        // int argument.
        tabSelector = new TabLayoutBinder(tabs) {

            @Override
            public void setSelectedIndex(int value) {
                // Removing a listener that is not attached has no effect, so calling this again in
                // applySelection is harmless.
                tabs.removeOnTabSelectedListener(tabSelectedListener);
                selectedIndex = value;
                applySelection();
                tabs.post(new TabLayoutTask(this, tabs, 0));
            }

            @Override
            public void applySelection() {
                tabs.removeOnTabSelectedListener(tabSelectedListener);
                // updating is true only while select() runs.
                updating = true;
                // An index of -1 selects nothing, and getTabAt returns null for an index outside
                // the tab count, so that case is ignored too.
                if (selectedIndex != -1) {
                    final TabLayout.Tab tabAt = view.getTabAt(selectedIndex);
                    if (tabAt != null) {
                        tabAt.select();
                    }
                }
                updating = false;
                tabs.post(new TabLayoutTask(this, tabs, 1));
            }
        };

        recyclerView = findViewById(R.id.scheduled_jobs_recycler_view);

        // Controls the list's visibility. Hiding the list also expands the app bar, so the bar is
        // not left collapsed over an empty area.
        listVisibility = new ProgressBinder<View>(recyclerView) {

            @Override
            public void setVisible(boolean visible) {
                ViewVisibilityUtils.setVisible(view, visible);

                if (!visible) {
                    appBar.setExpanded(true);
                }

            }
        };

        noElementsText = new TextViewBinder(this, R.id.scheduled_jobs_no_elements_text);

        // Item changes can alter the list's own size, so RecyclerView must not assume a fixed
        // size.
        recyclerView.setHasFixedSize(false);

        layoutManager = new SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Pads the last item so it can still be scrolled up below the sticky header.
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter) {

            @Override
            public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                // The header offsets are computed first; the bottom padding below is added to
                // them.
                super.getItemOffsets(outRect, child, parent, state);

                final int position = parent.getChildAdapterPosition(child);

                // A child that is being removed has no adapter position and gets no extra padding.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                final int size = state.getItemCount();
                if (size <= 0) {
                    return;
                }
                // Only the last item is padded, and an empty list gets no padding.
                if (position != size - 1) {
                    return;
                }

                // Measures the row at the parent's exact width with an unbounded height, which
                // gives its natural height even before layout.
                child.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                final int childHeight = child.getMeasuredHeight();
                final View header = getHeaderView(parent, position);

                // Example: with a 1000 px parent, a 300 px last row and a 100 px header, 600 px of
                // bottom padding lets the last row scroll up to sit just under the header. If the
                // row and header together fill the parent or more, no padding is added.
                final int freeSpace = parent.getHeight() - childHeight - header.getMeasuredHeight();

                if (freeSpace > 0) {
                    outRect.bottom += freeSpace;
                }
            }
        };
        // Every adapter notification seen here re-runs decoration.invalidateHeaders(), so the
        // decoration follows the adapter's data.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                decoration.invalidateHeaders();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                decoration.invalidateHeaders();
            }
        });
        // The observer above must already be registered, so the header cache is reset on each
        // insert, remove or full change.
        recyclerView.addItemDecoration(decoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state triggers anything; drag and settling states are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After a programmatic scroll to a job, one idle state is skipped.
                    if (scrollToTopEnabled) {
                        scheduleScrollToTop();
                    } else {
                        scrollToTopEnabled = true;
                    }
                }
            }
        });


    }

    /**
     * Set in onCreate; it is read by listVisibility and tabSelectedListener.
     */
    public AppBarLayout appBar;

    @Override
    public VisibilityBinding getToolbarProgress() {
        return toolbarProgress;
    }

    @Override
    public void runOnList(Consumer<ItemPosition> consumer) {
        // The consumer does not run inline: it runs later on the main thread, through the
        // RecyclerView's message queue.
        recyclerView.post(new ListActionTask(this, consumer));
    }

    @Override
    public void scrollToJob(ItemPosition job) {
        // Clearing the flag makes the idle event that ends this scroll re-enable it instead of
        // scrolling back to the top.
        scrollToTopEnabled = false;
        final int position = adapter.getPosition(job);
        // Posted to the inner RecyclerView of UltimateRecyclerView, with the position resolved
        // now, before the task runs.
        recyclerView.mRecyclerView.post(new ScrollToPositionTask(adapter, position));
    }

    @Override
    public void onJobUpdated(ItemPosition job) {
        final int position = adapter.getPosition(job);
        // Reports a one-row insert at the job's position and then a full data-set change, which
        // rebinds every visible row.
        adapter.notifyItemRangeInserted(position, 1);
        adapter.notifyDataSetChanged();
        scheduleScrollToTop();
    }

    @Override
    public void onJobRemoved(ItemPosition job) {
        adapter.notifyItemRemoved(adapter.getPosition(job));
        scheduleScrollToTop();
    }

    @Override
    public void onJobMovedToEnd(ItemPosition job) {
        // Two notifications describe the move: a removal at the old position, then an insert at
        // the end. With 5 rows, the insert is reported at index 4.
        adapter.notifyItemRemoved(adapter.getPosition(job));
        // The index passed is the last position as counted after the removal.
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        scheduleScrollToTop();
    }

    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
        scheduleScrollToTop();
    }


    /**
     * Each call posts its own task 100 ms later; nothing cancels the earlier ones, so several
     * changes in a row queue several tasks.
     */
    public final void scheduleScrollToTop() {
        recyclerView.postDelayed(new ScrollToTopTask(this), 100L);
    }

    @Override
    public TabsBinding getTabs() {
        return tabSelector;
    }

    @Override
    public VisibilityBinding getListVisibility() {
        return listVisibility;
    }

    /**
     * Adapter for headers and job rows. Both kinds bind through the callback's ItemAdapter, which
     * is looked up on every bind.
     */
    public class ScheduledJobsAdapter extends SectionAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(final ViewGroup viewGroup) {

            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.driver_scheduled_jobs_header, viewGroup, false));
        }

        @Override
        public void onBindHeaderViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // The cast relies on header rows always coming from onCreateHeaderViewHolder.
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            final ItemPosition header = getItem(position);

            getListAdapter().bindHeader(

                    header.section,
                    headerViewHolder
            );
            // The tag records the position at bind time and is refreshed only by the next bind.
            headerViewHolder.itemView.setTag(position);

        }

        @Override
        public RecyclerView.ViewHolder newHeaderHolder(final View view) {
            return null;
        }

        /**
         * Footer rows get a plain holder with no binders.
         */
        @Override
        public RecyclerView.ViewHolder newFooterHolder(final View view) {
            return new UltimateRecyclerviewViewHolder<>(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.driver_scheduled_jobs_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ItemPosition job = getItem(position);
            // The cast relies on job rows always coming from onCreateViewHolder.
            getListAdapter().bindItem(job, (ItemViewHolder) holder);
            holder.itemView.setTag(position);
        }

        /**
         * Resolved on every call, so if the callback returns a different binder, the next bind
         * uses it.
         */
        @Override
        public ItemAdapter getListAdapter() {
            return DriverScheduledJobsActivity.this.getCallback().getListBinder();
        }


        /**
         * Wraps each view of a job row in a binder and exposes it through the ItemView getters, so
         * the list binder sets values without touching views.
         */
        public class ItemViewHolder
                extends RecyclerView.ViewHolder implements ScheduledJobsView.ItemView {

            public ButtonBinder card;
            public TextColorBinder timeText;
            public TextViewBinder timeLeftText;
            public TextViewBinder pickupLine1;
            public TextViewBinder pickupLine2;
            public TextViewBinder dropOffsCount;
            public ProgressBinder dropOffContainer;
            public TextViewBinder dropOffLine1;
            public TextViewBinder dropOffLine2;
            public ProgressBinder progress;
            public ButtonBinder acceptButton;
            public ExpandBinder cardBackground;


            public ItemViewHolder(final View itemView) {
                super(itemView);
                final CardView cardView = itemView.findViewById(R.id.scheduled_jobs_item);
                card = new ButtonBinder<>(cardView);
                // Shown to the callback as status(): a true value gives the job card colour and
                // false gives the assigned-job card colour.
                cardBackground = new ExpandBinder<android.view.View>(cardView) {
                    @Override
                    public void applyValue() {
                        cardView.setCardBackgroundColor(
                                ContextCompat.getColor(
                                        DriverScheduledJobsActivity.this.getBaseContext(),
                                        value ?
                                                R.color.driver_job_card_background :
                                                R.color.driver_assigned_job_card_background
                                )
                        );
                    }
                };
                timeText = new TextColorBinder(itemView, R.id.scheduled_jobs_item_time) {
                    @Override
                    public int styleFor(ColorStateBinding.ColorState style) {
                        // Chooses the style by ordinal: 0 and 1 share the normal head style, 2
                        // gets the error style, and any other ordinal returns 0.
                        switch (style.ordinal()) {
                            case 0:
                            case 1:
                                return R.style.style_text_head_card;
                            case 2:
                                return R.style.style_text_head_card_error;
                            default:
                                return 0;
                        }
                    }
                };
                timeLeftText = new TextViewBinder(itemView, R.id.scheduled_jobs_item_time_left);
                pickupLine1 = new TextViewBinder(itemView, R.id.scheduled_jobs_item_pickup_line1);
                pickupLine2 = new TextViewBinder(itemView, R.id.scheduled_jobs_item_pickup_line2);
                // A ProgressBinder used here only to show or hide the drop-off container.
                dropOffContainer = new ProgressBinder(itemView, R.id.scheduled_jobs_item_dropOff_container);
                dropOffsCount = new TextViewBinder(itemView, R.id.scheduled_jobs_dropoffs_count);
                dropOffLine1 = new TextViewBinder(itemView, R.id.scheduled_jobs_item_dropOff_line1);
                dropOffLine2 = new TextViewBinder(itemView, R.id.scheduled_jobs_item_dropOff_line2);
                acceptButton = new ButtonBinder(itemView, R.id.scheduled_jobs_item_accept_button);
                progress = new ProgressBinder(itemView, R.id.scheduled_jobs_item_progress);
            }

            /**
             * The status binding is the card background binder, so a status value changes only the
             * card colour.
             */
            @Override
            public ExpandableBinding status() {
                return cardBackground;
            }

            @Override
            public VisibilityBinding getProgress() {
                return progress;
            }

            @Override
            public ColorStateBinding getTime() {
                return timeText;
            }

            @Override
            public TextBinding getPickupLine2() {
                return pickupLine2;
            }

            @Override
            public TextBinding getTimeLeft() {
                return timeLeftText;
            }

            @Override
            public TextBinding getPickupLine1() {
                return pickupLine1;
            }

            @Override
            public VisibilityBinding getDropOffContainer() {
                return dropOffContainer;
            }

            @Override
            public TextBinding getDropOffLine2() {
                return dropOffLine2;
            }

            @Override
            public TextBinding getDropOffLine1() {
                return dropOffLine1;
            }

            @Override
            public TextBinding getDropOffsCount() {
                return dropOffsCount;
            }

            @Override
            public ButtonBinding getCard() {
                return card;
            }

            @Override
            public ButtonBinding getAcceptButton() {
                return acceptButton;
            }


        }

        public class HeaderViewHolder
                extends RecyclerView.ViewHolder implements ScheduledJobsView.HeaderView {

            /**
             * The only binder in a header row; it sets the section title text.
             */
            public TextViewBinder headerText;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerText = new TextViewBinder(itemView, R.id.scheduled_jobs_header);
            }

            @Override
            public TextBinding getTitle() {
                return headerText;
            }

        }
    }

    @Override
    public ExpandableBinding getOfflineSwitch() {
        return offlineSwitch;
    }

    @Override
    public TextBinding getNoElementsText() {
        return noElementsText;
    }


    /**
     * True except between scrollToJob and the next idle scroll state.
     */
    public boolean scrollToTopEnabled = true;

    /**
     * The onTabSelected and onTabUnselected callbacks collapse the app bar on user tab changes;
     * onTabReselected does nothing. The listener is detached during programmatic selection.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            appBar.setExpanded(false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            appBar.setExpanded(false);
        }

    };

}
