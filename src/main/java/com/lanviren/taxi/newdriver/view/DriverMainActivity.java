/*
 * Builds the driver's main screen: a map fragment with floating panels, toggles and buttons, each
 * wrapped in a small binding object that the presenter reads through the DriverMainView getters.
 * onCreate inflates the layout, finds every view and creates these bindings, and many of them
 * override expand, collapse, setVisible or applyValue to place views relative to one another.
 * Panel moves in portrait are posted to mapTouchLayout through postIfPortrait, so they run after a
 * layout pass has given views real sizes. The started flag from onStart and onStop, the shared
 * margin and animationDuration, and sosRoundView are read later by these bindings, so onCreate
 * must finish before any binding method is called.
 */
package com.lanviren.taxi.newdriver.view;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import a4.OffsetRunnable;

import base.BaseActivity;
import cg.Badges;

import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;

import fi.ActionBarTitleBinder;
import toggle.ToggleClickListener;

import helpers.ActivityUtils;
import utils.ViewAnimator;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;

import java.util.function.Consumer;

import app.profile.CarFormView;

import visibility.ViewVisibilityUtils;

import movi.taxi.club.conductor.R;

import click.ClickListenerAdapter;

import og.MapEvent;

import oj.CardsRunnable;
import oj.ChannelsRunnable;
import oj.ExpandRunnable;
import oj.PostRunnable;
import oj.RadiusButtonBinder;
import oj.RadiusRunnable;
import oj.StatusSwitchListener;
import oj.SwitchClickListener;

import app.base.ActivityContract;
import presenter.Presenter;

import binder.ButtonBinder;
import qf.ClickableBinder;
import binder.ExpandBinder;
import qf.PanelBinder;
import binder.ProgressBinder;
import binder.TextViewBinder;

import qj.DriverMainPresenter;

import binding.ButtonBinding;
import ud.ClickableBinding;
import binding.ExpandableBinding;
import ud.PanelBinding;
import binding.TextBinding;
import binding.VisibilityBinding;

import wi.DriverMainView;

public class DriverMainActivity extends BaseActivity<
    DriverPaymentState, DriverPaymentChildren, ActivityContract.ActivityComponent> implements DriverMainView {

    public static final int NONE = 0;

    /**
     * Wraps the toolbar progress bar; created in onCreate and handed out by getProgressBar.
     */
    public VisibilityBinding progressBar;

    /**
     * Status switch binding; its applyValue also recolours the status card and moves the SOS view.
     */
    public ExpandableBinding statusSwitch;

    public ButtonBinding backToTripButton;

    public VisibilityBinding cooldownView;

    public TextBinding cooldownTitle;

    public TextBinding cooldownTime;

    public PanelBinding totalInfoPanel;

    public TextViewBinder totalDuration;

    public TextBinding totalRides;

    public TextBinding totalDistance;

    public TextBinding totalEarned;

    public PanelBinding channelsPanel;

    public TextBinding channelsCount;

    public TextBinding channelsList;

    public PanelBinding scheduledPanel;

    public TextBinding scheduledNew;

    public ExpandableBinding futureOrdersToggle;

    public PanelBinding workingRadiusPanel;

    public ButtonBinding workingRadiusButton;

    public PanelBinding workingRadiusControls;

    public TextBinding workingRadiusText;

    public ClickableBinding plusButton;

    public ClickableBinding minusButton;

    public ButtonBinding sosButton;

    /**
     * Declared as the concrete PanelBinder so onCreate can set its animated field after
     * construction.
     */
    public PanelBinder mapButtonsPanel;

    public ExpandableBinding heatmapToggle;

    public ExpandableBinding driversToggle;

    public ExpandableBinding trafficToggle;

    public DriverMapFragment mapFragment;

    /**
     * Pixel size of R.dimen.margin_view, read once in onCreate and used as the gap in the panels'
     * Y formulas.
     */
    public int margin;

    /**
     * Bottom reference for several landscape Y values and the view that all postIfPortrait
     * runnables are posted to.
     */
    public View mapTouchLayout;

    /**
     * Expand animation length in milliseconds, read from resources; also the delay before the
     * landscape radius controls runnable.
     */
    public int animationDuration;

    /**
     * True between onStart and onStop; passed to ViewAnimator when the radius controls change
     * visibility in landscape.
     */
    public boolean started;

    /**
     * Assigned only at the end of onCreate and read by the status switch's applyValue.
     */
    public View sosRoundView;

    /**
     * Returns the field typed as PanelBinder through the PanelBinding interface type.
     */
    @Override
    public PanelBinding getMapButtonsPanel()
    {
        return mapButtonsPanel;
    }

    @Override
    public TextBinding getTotalDuration()
    {
        return totalDuration;
    }

    @Override
    public CarFormView getSideMenu()
    {
        return (CarFormView) this.badges;
    }

    /**
     * Order matters here: the layout must be set before any findViewById, and sosRoundView must be
     * assigned before the status switch's applyValue runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Inflates driver_main into the side menu and toolbar frame layout and uses the result as
        // the content view.
        setContentView(ActivityUtils.inflate(
            getLayoutInflater(),
            R.layout.activity_side_menu_toolbar_frame,
            R.layout.driver_main));

        animationDuration = getResources().getInteger(R.integer.expand_animation_duration);

        mapTouchLayout = findViewById(R.id.map_touch_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar lookup is guarded, so the screen still builds if the layout has no toolbar;
        // the title is hidden and the elevation comes from toolbar_elevation.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lay out behind the status bar and push the side menu below it.
            Window w = getWindow();
            View decor = w.getDecorView();
            decor.setSystemUiVisibility(
                decor.getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // getIdentifier returns 0 when the platform dimension is not found, and then the
            // drawer gets no top padding. For example, a 24dp status bar on a 3x screen gives 72
            // px of padding.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resourceId > 0
                ? getResources().getDimensionPixelSize(resourceId)
                : 0;

            FrameLayout drawer = findViewById(R.id.side_menu_drawer);
            drawer.setPadding(0, statusBarHeight, 0, 0);
        }

        progressBar = new ProgressBinder<>(this, R.id.toolbarProgressBar);

        // Sets the inherited badges field; getTitleView writes into its badgeDrawable.
        this.badges = new ActionBarTitleBinder(this);

        // The fragment is looked up in the inflated layout and cast; it must exist, or the next
        // call throws NullPointerException.
        mapFragment =
            (DriverMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);

        ImageView myLocationImage = findViewById(R.id.main_my_location);
        mapFragment.setMyLocationButton(myLocationImage);

        margin = getResources().getDimensionPixelSize(R.dimen.margin_view);

        View statusContainerCard = findViewById(R.id.main_status_container);
        // Raises the status card above its siblings so the panels that slide under it are drawn
        // behind it.
        statusContainerCard.bringToFront();
        SwitchCompat switchInput = findViewById(R.id.main_status_switch);
        // The status switch binding keeps its own listener in l so applyValue can detach it and
        // attach it again.
        this.statusSwitch = new ExpandBinder<SwitchCompat>(switchInput)
        {
            public CompoundButton.OnCheckedChangeListener l;

            @Override
            public void setListener(Consumer<Boolean> consumer)
            {
                this.listener = consumer;
                // Wraps the presenter's consumer in a StatusSwitchListener that reacts to changes
                // of the switch's checked state.
                l = new StatusSwitchListener(this, consumer);
                view.setOnCheckedChangeListener(l);
            }

            @Override
            public void applyValue()
            {
                // Detaching the listener before setChecked means a value pushed from the presenter
                // is not reported back to it as a user change.
                view.setOnCheckedChangeListener(null);
                view.setChecked(this.value);
                view.setOnCheckedChangeListener(l);

                int colorRes;
                // Checked uses primary_color and unchecked uses black, for both the plain view and
                // the CardView background.
                if (this.value) {
                    colorRes = R.color.primary_color;
                }
                else {
                    colorRes = R.color.black;
                }
                Resources resources = getResources();
                int color;
                // Below API 23 the one-argument getColor is used, because the overload that takes
                // a theme exists only from API 23.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    color = resources.getColor(colorRes);
                }
                else {
                    color = resources.getColor(colorRes, null);
                }
                statusContainerCard.setBackgroundColor(color);
                CardView statusContainerView = findViewById(R.id.main_status_container_card);
                if (statusContainerView != null) {
                    statusContainerView.setCardBackgroundColor(color);
                }

                // This reads sosRoundView, which is assigned only near the end of onCreate.
                // applyValue must therefore not run before that assignment.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sosRoundView.getLayoutParams();
                // When on, the SOS view sits above the working radius button container with
                // padding_main below it; when off, it sits above the channels container with
                // padding_large.
                params.addRule(RelativeLayout.ABOVE, this.value
                    ? R.id.main_working_radius_button_container
                    : R.id.main_channels_container);

                params.bottomMargin = getResources().getDimensionPixelSize(
                    this.value ? R.dimen.padding_main : R.dimen.padding_large);

                sosRoundView.setLayoutParams(params);
            }
        };

        // The off and on labels each set the switch through SwitchClickListener, with 0 for the
        // off label and 1 for the on label.
        findViewById(R.id.main_status_switch_off).setOnClickListener(
            new SwitchClickListener(switchInput, 0));

        findViewById(R.id.main_status_switch_on).setOnClickListener(
            new SwitchClickListener(switchInput, 1));

        this.backToTripButton = new ButtonBinder<>(
                this, R.id.main_back_to_trip_button);

        View cooldownContainer = findViewById(R.id.main_cooldown_container);
        // The cooldown container gets a visibility-only binding; its title and time are separate
        // text bindings.
        this.cooldownView = new ProgressBinder<>(cooldownContainer);
        this.cooldownTitle = new TextViewBinder<>(this, R.id.cooldown_title);
        this.cooldownTime = new TextViewBinder<>(this, R.id.cooldown_time);

        View totalInfoContainer = findViewById(R.id.main_total_info_container);
        // In landscape this panel ignores expand and collapse, and its moves are posted only in
        // portrait.
        this.totalInfoPanel =
            new PanelBinder<View>(totalInfoContainer, isPortrait(), animationDuration)
            {
                @Override
                public void expand()
                {
                    if (!isPortrait()) {
                        return;
                    }
                    super.expand();
                    // The expand move is posted with 1; collapse below posts the same runnable
                    // type with 0.
                    postIfPortrait(DriverMainActivity.this, view, new ExpandRunnable(this, 1));
                }

                @Override
                public void setVisible(boolean visible)
                {
                    ViewVisibilityUtils.setVisible(view, visible);
                    // Only hiding triggers an extra step: in portrait, an OffsetRunnable tied to
                    // the status card is posted.
                    if (!visible) {
                        postIfPortrait(DriverMainActivity.this, statusContainerCard,
                            new OffsetRunnable(this, statusContainerCard));
                    }
                }

                @Override
                public void collapse()
                {
                    if (!isPortrait()) {
                        return;
                    }
                    super.collapse();
                    postIfPortrait(DriverMainActivity.this, view, new ExpandRunnable(this, 0));
                }

                @Override
                public float getExpandedY()
                {
                    // The panel tucks partly under the status card: 40% of its height when the
                    // cooldown view is visible, 70% otherwise. Example: card bottom 300 and panel
                    // height 200 with cooldown hidden gives 300 - 140 = 160.
                    float statusBottom = statusContainerCard.getBottom();
                    float overlapShare = cooldownContainer.getVisibility() == View.VISIBLE ? 0.4f : 0.7f;
                    float overlap = view.getHeight() * overlapShare;
                    return statusBottom - overlap;
                }

                @Override
                public float getCollapsedY()
                {
                    // Collapsed means fully below the status card with one margin of gap; for
                    // example, bottom 300 and margin 16 give 316.
                    return statusContainerCard.getBottom() + margin;
                }
            };

        this.totalDuration = new TextViewBinder<>(this, R.id.main_total_duration);
        this.totalRides = new TextViewBinder<>(this, R.id.main_total_rides);
        this.totalDistance = new TextViewBinder<>(this, R.id.main_total_distance);
        this.totalEarned = new TextViewBinder<>(this, R.id.main_total_earned);

        View scheduledContainer = findViewById(R.id.main_scheduled_container);
        // The scheduled panel is never animated, because it is created with duration 0. Its
        // onStateChange does not move it: a tap only tells the listener.
        this.scheduledPanel =
            new PanelBinder<View>(scheduledContainer, false, 0L)
            {
                @Override
                public void onStateChange(PanelBinding.PanelListener l)
                {
                    // A null listener clears the click handler; otherwise a tap reports the
                    // current expanded value without changing it.
                    view.setOnClickListener(l == null ? null : v -> l.onExpandedChanged(expanded));
                }
            };
        this.scheduledNew = new TextViewBinder<>(this, R.id.main_scheduled_new);
        // Binds the offline future-orders button; taps go through a ToggleClickListener built on
        // this binding.
        this.futureOrdersToggle = new ExpandBinder<View>(
                this, R.id.main_get_future_orders_when_offline)
        {
            @Override
            public void setListener(Consumer<Boolean> consumer)
            {
                this.listener = consumer;
                view.setOnClickListener(new ClickListenerAdapter(new ToggleClickListener(this)));
            }

            @Override
            public void applyValue()
            {
                // Green circle when on and grey circle when off; the view's background is swapped
                // and nothing else changes.
                int drawable = this.value
                        ? R.drawable.circle_green
                        : R.drawable.circle_gray;

                view.setBackgroundResource(drawable);
            }
        };

        View channelsContainer = findViewById(R.id.main_channels_container);
        // In landscape this panel ignores expand and collapse, like the total info panel.
        this.channelsPanel =
                new PanelBinder<View>(channelsContainer, isPortrait(), animationDuration)
                {
                        @Override
                        public void expand()
                        {
                            if (!isPortrait()) {
                                return;
                            }
                            super.expand();
                            postIfPortrait(DriverMainActivity.this, view, new ChannelsRunnable(this, 1));
                        }

                        @Override
                        public void collapse()
                        {
                            if (!isPortrait()) {
                                return;
                            }
                            super.collapse();
                            postIfPortrait(DriverMainActivity.this, view, new ChannelsRunnable(this, 0));
                        }

                        @Override
                        public float getExpandedY()
                        {
                            // Both positions hang above the top of the scheduled container.
                            // Example: top 1000 and height 100 give 980 when expanded (20% of the
                            // height above) and 940 when collapsed (60% above).
                            return scheduledContainer.getTop() - view.getHeight() * 0.2f;
                        }

                        @Override
                        public float getCollapsedY()
                        {
                            return scheduledContainer.getTop() - view.getHeight() * 0.6f;
                        }
                };
        this.channelsCount = new TextViewBinder<>(this, R.id.main_channels_count);
        this.channelsList = new TextViewBinder<>(this, R.id.main_channels_list);

        // Positioned against the scheduled container in portrait and against the bottom of
        // mapTouchLayout in landscape.
        this.workingRadiusPanel = new PanelBinder<View>(
                this, R.id.main_working_radius_button_container, false, animationDuration)
        {
            @Override
            public void collapse()
            {
                super.collapse();
                // After collapsing, an OffsetRunnable for the scheduled container is posted;
                // postIfPortrait skips it in landscape.
                postIfPortrait(DriverMainActivity.this, view, new OffsetRunnable(this, scheduledContainer));
            }

            @Override
            public float getExpandedY()
            {
                // Portrait example: scheduled top 1000, height 120 and margin 16 give 1016 when
                // expanded and 1000 - 120 - 16 = 864 when collapsed, just above the container.
                return isPortrait()
                    ? scheduledContainer.getTop() + margin
                    : mapTouchLayout.getBottom();
            }

            @Override
            public float getCollapsedY()
            {
                return isPortrait()
                    ? scheduledContainer.getTop() - view.getHeight() - margin
                    : mapTouchLayout.getBottom() - view.getHeight() - margin;
            }
        };

        TextView workingRadiusButtonHint = findViewById(R.id.main_working_radius_button_hint);
        this.workingRadiusButton = new ButtonBinder<View>(
                this, R.id.main_working_radius_button)
        {
            // setValue writes to the separate hint TextView, not to the bound button view.
            @Override
            public void setValue(String value)
            {
                workingRadiusButtonHint.setText(value);
            }
        };

        // Uses the same portrait formulas as the working radius panel, but with no landscape
        // branch.
        mapButtonsPanel = new PanelBinder<View>(
            this, R.id.main_mapButtons_container, false, animationDuration)
        {
            @Override
            public float getExpandedY()
            {
                return scheduledContainer.getTop() + margin;
            }

            @Override
            public float getCollapsedY()
            {
                return scheduledContainer.getTop() - view.getHeight() - margin;
            }
        };
        // Constructed with false, then animated is set from the orientation at creation time.
        mapButtonsPanel.animated = isPortrait();

        // The click handler and the extra visibility change go to this view, found by the same id
        // the binding uses.
        View toggleHeatmap = findViewById(R.id.main_show_heatmap_button);
        heatmapToggle = new ExpandBinder<View>(this, R.id.main_show_heatmap_button)
        {
            @Override
            public void setListener(Consumer<Boolean> consumer)
            {
                this.listener = consumer;
                toggleHeatmap.setOnClickListener(new ClickListenerAdapter(
                    new ToggleClickListener(this)));
            }

            @Override
            public void setVisible(boolean visible)
            {
                ViewVisibilityUtils.setVisible(view, visible);
                // Sets visibility on the separately found view as well: VISIBLE when shown, GONE
                // when hidden.
                toggleHeatmap.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void applyValue()
            {
                ((ImageView) view).setImageResource(this.value
                    ? R.drawable.ic_heatmap_on
                    : R.drawable.ic_heatmap_off);
            }
        };

        // Built like the heatmap toggle: click and visibility also go to a view found by the same
        // id.
        View toggleDrivers = findViewById(R.id.main_show_drivers_button);
        this.driversToggle = new ExpandBinder<View>(this, R.id.main_show_drivers_button)
        {
            @Override
            public void setListener(Consumer<Boolean> consumer)
            {
                this.listener = consumer;
                toggleDrivers.setOnClickListener(new ClickListenerAdapter(
                    new ToggleClickListener(this)));
            }

            @Override
            public void setVisible(boolean visible)
            {
                ViewVisibilityUtils.setVisible(view, visible);
                toggleDrivers.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void applyValue()
            {
                ((ImageView) view).setImageResource(this.value
                    ? R.drawable.ic_cars_on
                    : R.drawable.ic_cars_off);
            }
        };

        this.trafficToggle = new ExpandBinder<View>(this, R.id.main_traffic_button)
        {
            @Override
            public void setListener(Consumer<Boolean> consumer)
            {
                this.listener = consumer;
                // The click handler is attached to a fresh lookup of main_traffic_button.
                DriverMainActivity.this.findViewById(R.id.main_traffic_button).setOnClickListener(new ClickListenerAdapter(
                    new ToggleClickListener(this)));
            }

            @Override
            public void applyValue()
            {
                ((ImageView) view).setImageResource(this.value
                    ? R.drawable.ic_traffic_on
                    : R.drawable.ic_traffic_off);
                // Besides the icon, the traffic toggle is the only map toggle here whose
                // applyValue turns a map setting on or off.
                mapFragment.setTrafficEnabled(this.value);
            }
        };

        View workingRadiusContainerView = findViewById(R.id.main_working_radius_controls_container);
        this.workingRadiusControls =
                new PanelBinder<View>(workingRadiusContainerView, isPortrait(), animationDuration)
                {
                        @Override
                        public void expand()
                        {
                            // In portrait, the OffsetRunnable is posted only while the channels
                            // container is not visible. In landscape, RadiusRunnable(1) is delayed
                            // by animationDuration so it runs after the expand animation.
                            super.expand();
                            if (isPortrait()) {
                                if (channelsContainer.getVisibility() != View.VISIBLE) {
                                    postIfPortrait(DriverMainActivity.this, view,
                                            new OffsetRunnable(this, scheduledContainer));
                                }
                            }
                            else {
                                view.postDelayed(
                                        new RadiusRunnable(this, 1),
                                        animationDuration);
                            }
                        }

                        @Override
                        public void collapse()
                        {
                            // Portrait posts RadiusRunnable(0) after collapsing. Landscape forces
                            // the view VISIBLE instead, since ViewAnimator handles its showing and
                            // hiding there.
                            super.collapse();
                            if (isPortrait()) {
                                postIfPortrait(DriverMainActivity.this, view, new RadiusRunnable(this, 0));
                            }
                            else {
                                view.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void setVisible(boolean visible)
                        {
                            if (isPortrait()) {
                                if (visible) {
                                    // Jumps the view to its expanded Y with zero duration before
                                    // showing it, so it appears in place and does not slide in
                                    // from an old position.
                                    view.animate().y(getExpandedY()).setDuration(0L).start();
                                }
                                ViewVisibilityUtils.setVisible(view, visible);
                            }
                            else {
                                // In landscape, ViewAnimator receives the started flag with the
                                // duration.
                                ViewAnimator.animate(view, visible, started, animationDuration);
                            }
                        }

                        @Override
                        public float getExpandedY()
                        {
                            // Expanded Y is the bottom of mapTouchLayout in portrait and the
                            // view's own bottom in landscape; collapsed Y is always the view's own
                            // top.
                            return isPortrait()
                                ? mapTouchLayout.getBottom()
                                : view.getBottom();
                        }

                        @Override
                        public float getCollapsedY()
                        {
                            return view.getTop();
                        }
                };
        this.workingRadiusText =
                new TextViewBinder<>(this, R.id.main_working_radius_text_view);
        // From Lollipop on, the plus and minus buttons use plain ClickableBinders; older versions
        // use RadiusButtonBinder, which also receives this activity.
        this.plusButton = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            ? new ClickableBinder<>(this, R.id.main_working_radius_plus_button)
            : new RadiusButtonBinder(this, this, R.id.main_working_radius_plus_button);
        this.minusButton = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            ? new ClickableBinder<>(this, R.id.main_working_radius_minus_button)
            : new RadiusButtonBinder(this, this, R.id.main_working_radius_minus_button);
        // From here on, sosRoundView is set, so the status switch's applyValue can run.
        this.sosRoundView = findViewById(R.id.sos_round_view);
        this.sosButton = new ButtonBinder<>(sosRoundView);

        // In landscape only, the cards container is handled by a CardsRunnable posted to
        // mapTouchLayout, so it runs after layout.
        if (!isPortrait()) {
            View cardsContainer = findViewById(R.id.main_cards_container);
            mapTouchLayout.post(new CardsRunnable(this, cardsContainer, 0));
        }
    }

    @Override
    public void showMessage(String message)
    {
        ActivityUtils.showMessage(this, message);
    }

    /**
     * Returns a new binding on each call; it reads badges.badgeDrawable when setValue runs, so
     * onCreate must already have set badges.
     */
    @Override
    public TextBinding getTitleView()
    {
        return new TextBinding()
        {
            // Only setValue has an effect. It writes the text into the badge drawable and
            // invalidates the drawable so it redraws.
            @Override
            public void setValue(String value)
            {
                Badges.BadgeDrawable drawable = DriverMainActivity.this.badges.badgeDrawable;
                drawable.text = value;
                drawable.invalidateSelf();
            }

            @Override
            public void setEnabled(boolean enabled)
            {
            }

            @Override
            public void setVisible(boolean visible)
            {
            }
        };
    }

    @Override
    public void onStart()
    {
        // Marks the activity as visible, so ViewAnimator calls made in landscape afterwards see
        // started as true.
        super.onStart();
        started = true;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Cleared after super.onStop, so any later landscape visibility change passes false to
        // ViewAnimator.
        started = false;
    }

    /**
     * Reads the current configuration on each call, so results follow rotation; square or
     * undefined orientations count as not portrait.
     */
    public final boolean isPortrait()
    {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Does nothing outside portrait. In portrait, the runnable is wrapped in a PostRunnable with
     * the target view and posted to mapTouchLayout, so it runs after the layout pass that is
     * pending.
     */
    public static void postIfPortrait(DriverMainActivity activity, View view, Runnable runnable)
    {
        if (activity.isPortrait()) {
            activity.mapTouchLayout.post(new PostRunnable(view, runnable, 0));
        }
    }

    @Override
    public VisibilityBinding getProgressBar()
    {
        return progressBar;
    }

    @Override
    public ButtonBinding getBackToTripButton()
    {
        return this.backToTripButton;
    }

    @Override
    public VisibilityBinding getCooldownView()
    {
        return this.cooldownView;
    }

    @Override
    public TextBinding getCooldownTitle()
    {
        return this.cooldownTitle;
    }

    @Override
    public TextBinding getCooldownTime()
    {
        return this.cooldownTime;
    }

    @Override
    public PanelBinding getTotalInfoPanel()
    {
        return totalInfoPanel;
    }

    @Override
    public TextBinding getTotalEarned()
    {
        return this.totalEarned;
    }

    @Override
    public TextBinding getTotalDistance()
    {
        return this.totalDistance;
    }

    @Override
    public TextBinding getTotalRides()
    {
        return this.totalRides;
    }

    @Override
    public PanelBinding getChannelsPanel()
    {
        return channelsPanel;
    }

    @Override
    public TextBinding getChannelsCount()
    {
        return channelsCount;
    }

    @Override
    public TextBinding getChannelsList()
    {
        return channelsList;
    }

    @Override
    public PanelBinding getScheduledPanel()
    {
        return this.scheduledPanel;
    }

    @Override
    public TextBinding getScheduledNew()
    {
        return this.scheduledNew;
    }

    @Override
    public ExpandableBinding getFutureOrdersToggle()
    {
        return futureOrdersToggle;
    }

    @Override
    public PanelBinding getWorkingRadiusPanel()
    {
        return workingRadiusPanel;
    }

    @Override
    public ButtonBinding getWorkingRadiusButton()
    {
        return workingRadiusButton;
    }

    @Override
    public TextBinding getWorkingRadiusText()
    {
        return workingRadiusText;
    }

    @Override
    public PanelBinding getWorkingRadiusControls()
    {
        return workingRadiusControls;
    }

    @Override
    public ClickableBinding getPlusButton()
    {
        return plusButton;
    }

    @Override
    public ClickableBinding getMinusButton()
    {
        return minusButton;
    }

    @Override
    public ButtonBinding getSosButton()
    {
        return sosButton;
    }

    @Override
    public ExpandableBinding getHeatmapToggle()
    {
        return heatmapToggle;
    }

    @Override
    public ExpandableBinding getDriversToggle()
    {
        return driversToggle;
    }

    @Override
    public ExpandableBinding getTrafficToggle()
    {
        return trafficToggle;
    }

    @Override
    public boolean isAlwaysShown()
    {
        return true;
    }

    /**
     * The callback from BaseActivity must be a DriverMainPresenter; any other type makes this cast
     * throw ClassCastException.
     */
    @Override
    public Presenter createPresenter()
    {
        DriverMainPresenter presenter = (DriverMainPresenter) getCallback();
        return presenter;
    }

    /**
     * Forwards map events straight to the fragment, so it needs mapFragment, which onCreate sets.
     */
    @Override
    public void observeMap(Consumer<MapEvent> observer)
    {
        mapFragment.setMapObserver(observer);
    }

    @Override
    public ExpandableBinding getStatusSwitch()
    {
        return statusSwitch;
    }
}
