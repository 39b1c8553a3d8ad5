/*
 * Driver-side order screen that wraps the views of the driver_on_the_way layout in binding
 * objects, which the DriverOnTheWayStateDelegate built in createStateDelegate reads through the
 * getter methods to set text, visibility, colors and listeners. onCreate must run first, because
 * it creates the handler, the address adapter and every binding, and most container bindings
 * replace setVisible with a ViewAnimator call that reads the isStarted flag and
 * expandAnimationDuration. The address list changes only through adapter notifications (range
 * removals, range insertions, single-row changes and full refreshes), so RecyclerView needs the
 * adapter's data to match each change when it is notified. One Handler drives both the delayed
 * navigate-button animator and the self-repeating zoom runnables. Calling and texting the
 * passenger read the phone number from the TaxiOrderPresenter returned by getCallback.
 */
package com.lanviren.taxi.newdriver.view;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.order.presenter.OrderScreenView;
import app.order.presenter.TaxiOrderPresenter;

import base.BaseActivity;

import toggle.ToggleClickListener;

import helpers.ActivityUtils;
import ui.AnimationEndAction;
import ui.AnimationEndListener;
import utils.ViewAnimator;

import statedelegate.DriverOnTheWayStateDelegate;

import visibility.ViewVisibilityUtils;

import adapter.AddressesAdapter;

import click.ClickListenerAdapter;

import ontheway.CardsLayoutListener;
import ontheway.ZoomClickListener;

import navigate.NavigateAnimator;

import com.lanviren.taxi.driver.widget.UserAvatarView;
import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;
import com.lanviren.taxi.newdriver.widget.SlideToUnlock;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import sorting.RouteStepOrder;

import util.Pair;

import binder.ButtonBinder;
import binder.ExpandBinder;
import binder.HoldButtonBinder;
import binder.ProgressBinder;
import binder.TextColorBinder;
import binder.TextViewBinder;

import widget.AvatarBinder;

import binding.ButtonBinding;
import binding.ColorStateBinding;
import binding.ExpandableBinding;
import binding.ImageBinding;
import binding.TextBinding;
import binding.VisibilityBinding;

import ordering.WaypointOrder;

import layout.LayoutSetter;

import callback.AddressesCallback;
import screen.DriverOnTheWayView;

import maps.MapController;

import animation.AddressItemAnimator;

public class DriverOnTheWayActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, Object> implements DriverOnTheWayView, OrderScreenView {

    /**
     * Style id returned by the time and money styleFor methods for any ColorState ordinal above 2,
     * meaning no style.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read from the expand_animation_duration integer resource in onCreate; every animated
     * setVisible uses it, and address removals use half of it.
     */
    public int expandAnimationDuration;
    public AddressesAdapter addressAdapter;
    /**
     * Created in onCreate with the no-argument constructor, so it posts to the looper of the
     * thread running onCreate; it stays null if onCreate returns early.
     */
    public Handler handler;
    /**
     * True only between onStart and onStop. It is passed to every ViewAnimator.animate call so
     * visibility changes can depend on whether the screen is started.
     */
    public boolean isStarted;
    /**
     * Posted 5800 ms after the navigate button is shown, and removed again whenever that button's
     * visibility is set or the screen stops.
     */
    public Runnable navigateAnimator;

    public DriverMapFragment mapFragment;
    /**
     * Same object as mapFragment, kept with its plain Fragment type.
     */
    public Fragment fragment;
    public TextBinding toolbarTitle;
    public ButtonBinding rightButton;
    public VisibilityBinding progressBar;
    public ButtonBinding addressContainer;
    public TextBinding pickupTime;
    public ButtonBinding cancelButton;
    public TextBinding statusText;
    public TextBinding messageText;
    public VisibilityBinding messageContainer;
    public ImageBinding passengerAvatar;
    public ExpandableBinding traffic;
    public VisibilityBinding passengerInfoContainer;
    public TextBinding passengerName;
    public ImageBinding passengerInfoAvatar;
    public ButtonBinding messageButton;
    public ButtonBinding sosButton;
    public TextBinding passengerMessage;
    public ButtonBinding navigateButton;
    public VisibilityBinding taximeterContainer;
    public TextBinding distance;
    public ColorStateBinding time;
    public ColorStateBinding money;
    public TextBinding warningText;
    public ButtonBinding callButton;
    public ButtonBinding swipeButton;
    public ExpandableBinding swipeColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If finish() has already been called, no layout or bindings are set up, so every binding
        // field and the handler stay null for the rest of this instance's life.
        if (isFinishing()) return;
        LayoutSetter.setLayout(this, movi.taxi.club.conductor.R.layout.driver_on_the_way);
        ActivityUtils.setUp(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        Toolbar toolbar = (Toolbar) findViewById(movi.taxi.club.conductor.R.id.toolbar);
        TextView toolbarTitleView = (TextView) toolbar.findViewById(movi.taxi.club.conductor.R.id.toolbar_title);
        TextView rightButtonView = (TextView) toolbar.findViewById(movi.taxi.club.conductor.R.id.toolbar_button_right);
        // Back-arrow icon for the toolbar's navigation slot; the action bar's own home-as-up arrow
        // is turned off just above.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, movi.taxi.club.conductor.R.drawable.ic_header_back_arrow_white));

        handler = new Handler();
        // The adapter receives its AddressesCallback from this activity; the list methods further
        // down only send it position notifications.
        addressAdapter = new AddressesAdapter(new AddressesCallback(this));
        RecyclerView addressList = (RecyclerView) findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_addresses);
        addressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Resources resources = getResources();
        expandAnimationDuration = resources.getInteger(movi.taxi.club.conductor.R.integer.expand_animation_duration);
        AddressItemAnimator addressItemAnimator = new AddressItemAnimator();
        // Removed rows animate in half the expand time, with the fractional part dropped by the
        // cast: 300 gives 150 ms, 301 gives 150.5 and then 150.
        addressItemAnimator.setRemoveDuration((int) (expandAnimationDuration * 0.5));
        addressList.setItemAnimator(addressItemAnimator);
        addressList.setAdapter(addressAdapter);

        toolbarTitle = new TextViewBinder<>(toolbarTitleView);
        rightButton = new ButtonBinder<>(rightButtonView);
        progressBar = new ProgressBinder<>(this, movi.taxi.club.conductor.R.id.toolbarProgressBar);

        fragment = getSupportFragmentManager().findFragmentById(movi.taxi.club.conductor.R.id.map_fragment);

        // The layout must host a DriverMapFragment under map_fragment; if it does not, this cast
        // or the next call throws.
        mapFragment = (DriverMapFragment) fragment;
        ImageView locationView = (ImageView) findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_my_location);
        mapFragment.setMyLocationButton(locationView);

        View cards = findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_cards_container);
        // Gets this activity so it can react whenever the cards container is laid out again.
        cards.addOnLayoutChangeListener(new CardsLayoutListener(this));

        // Showing or hiding the address container is animated, and the animation also depends on
        // isStarted.
        addressContainer = new ButtonBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_address_container) {
            @Override
            public void setVisible(boolean visible) {
                ViewAnimator.animate(view, visible, isStarted, expandAnimationDuration);
            }
        };
        View pickupTimeContainer = findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_pickup_time_container);
        // Visibility is applied to both the time text and its surrounding container, and the
        // container is set to GONE when hidden, so it takes up no space.
        pickupTime = new TextViewBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_pickup_time) {
            @Override
            public void setVisible(boolean visible) {
                ViewVisibilityUtils.setVisible(view, visible);
                pickupTimeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        };


        TextView cancelButtonText = (TextView) findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_cancel_button_text);
        // Visibility of the cancel button is animated, and its label goes into a separate child
        // TextView instead of the button view itself.
        cancelButton = new ButtonBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_cancel_button) {
            @Override
            public void setVisible(boolean visible) {
                ViewAnimator.animate(view, visible, isStarted, expandAnimationDuration);
            }

            @Override
            public void setValue(String value) {
                cancelButtonText.setText(value);
            }
        };
        View statusContainer = findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_status_container);
        // The status text is shown or hidden at once, while its container slides with the expand
        // animation.
        statusText = new TextViewBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_status_text) {
            @Override
            public void setVisible(boolean visible) {
                ViewVisibilityUtils.setVisible(view, visible);
                ViewAnimator.animate(statusContainer, visible, isStarted, expandAnimationDuration);
            }
        };
        // ProgressBinder is used here only as a visibility binding whose change is animated.
        messageContainer = new ProgressBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_message_container) {
            @Override
            public void setVisible(boolean visible) {
                ViewAnimator.animate(view, visible, isStarted, expandAnimationDuration);
            }
        };
        UserAvatarView messageAvatar = (UserAvatarView) findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_passenger_photo);
        passengerAvatar = new AvatarBinder(messageAvatar);
        messageText = new TextViewBinder<>(this, movi.taxi.club.conductor.R.id.driver_on_the_way_message_text);

        // Same animated visibility as the message container, applied to the passenger info block.
        passengerInfoContainer = new ProgressBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_passenger_info_container) {
            @Override
            public void setVisible(boolean visible) {
                ViewAnimator.animate(view, visible, isStarted, expandAnimationDuration);
            }
        };
        passengerName = new TextViewBinder<>(this, movi.taxi.club.conductor.R.id.driver_on_the_way_passenger_name);
        UserAvatarView passengerInfoAvatarView = (UserAvatarView) findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_passenger_info_photo);
        passengerInfoAvatar = new AvatarBinder(passengerInfoAvatarView);

        TextView callButtonText = (TextView) findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_call_button_text);
        // The label is written to a child TextView, because the bound view is the whole button.
        callButton = new ButtonBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_call_button) {
            @Override
            public void setValue(String value) {
                callButtonText.setText(value);
            }
        };

        TextView messageButtonText = (TextView) findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_message_button_text);
        messageButton = new ButtonBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_message_button) {
            @Override
            public void setValue(String value) {
                messageButtonText.setText(value);
            }
        };
        passengerMessage = new TextViewBinder<>(this, movi.taxi.club.conductor.R.id.driver_on_the_way_passenger_message);

        // Taximeter block with animated visibility; the distance, time and money bindings below
        // fill its contents.
        taximeterContainer = new ProgressBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_taximeter_container) {
            @Override
            public void setVisible(boolean visible) {
                ViewAnimator.animate(view, visible, isStarted, expandAnimationDuration);
            }
        };
        distance = new TextViewBinder<>(this, movi.taxi.club.conductor.R.id.driver_on_the_way_distance);
        // Time text whose style follows a ColorState, selected through styleFor by the enum's
        // ordinal.
        time = new TextColorBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_time) {
            @Override
            public int styleFor(ColorStateBinding.ColorState color) {
                // The first two states share the black style, the third uses red.
                switch (color.ordinal()) {
                    case 0:
                    case 1:
                        return movi.taxi.club.conductor.R.style.style_text_black_text_accent;
                    case 2:
                        return movi.taxi.club.conductor.R.style.style_text_red_text_accent;
                    // Any ordinal above 2 gets DEFAULT_VALUE, which is 0.
                    default:
                        return DEFAULT_VALUE;
                }
            }
        };
        View moneyContainer = findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_money_container);
        // Money text with the same ordinal-to-style mapping as time; hiding it sets the whole
        // container to GONE at once, with no animation.
        money = new TextColorBinder(this, movi.taxi.club.conductor.R.id.driver_on_the_way_money) {
            @Override
            public void setVisible(boolean visible) {
                moneyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public int styleFor(ColorStateBinding.ColorState color) {
                switch (color.ordinal()) {
                    case 0:
                    case 1:
                        return movi.taxi.club.conductor.R.style.style_text_black_text_accent;
                    case 2:
                        return movi.taxi.club.conductor.R.style.style_text_red_text_accent;
                    default:
                        return DEFAULT_VALUE;
                }
            }
        };
        warningText = new TextViewBinder<>(this, movi.taxi.club.conductor.R.id.driver_on_the_way_warning_text);

        View navigateButtonView = findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_navigate_button);
        View navigateButtonText = findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_navigate_button_text);
        // Navigate button whose label plays an entrance animation each time the button is shown.
        navigateButton = new ButtonBinder<View>(this, movi.taxi.club.conductor.R.id.driver_on_the_way_navigate_button) {
            @Override
            public void setVisible(boolean visible) {
                ViewVisibilityUtils.setVisible(view, visible);
                // Removing the pending animator and the running animation first means repeated
                // show calls restart one cycle instead of stacking several posted runnables.
                handler.removeCallbacks(navigateAnimator);
                navigateButtonText.clearAnimation();
                if (visible) {
                    // Scales the label horizontally from 0 to full width, pivoting on its right
                    // edge (pivotX 1.0 of itself) and vertical center (0.5), so the label grows
                    // out toward the left.
                    ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1,
                            Animation.RELATIVE_TO_SELF, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    // Fill-after holds the full-width frame once the 800 ms animation ends;
                    // AnimationEndListener then hands the label and the value 2 to
                    // AnimationEndAction.
                    animation.setFillAfter(true);
                    animation.setDuration(800);
                    animation.setAnimationListener(new AnimationEndListener(new AnimationEndAction(navigateButtonText, 2)));
                    navigateButtonText.startAnimation(animation);
                    // Posts navigateAnimator 5800 ms later; it is assigned just after this binder
                    // is built, but before onCreate returns, so it is set by the time setVisible
                    // can run.
                    handler.postDelayed(navigateAnimator, 5800);
                } else {
                    // When the button is hidden its label is set to GONE; the cleared animation
                    // and removed callback mean no pending step can show it again.
                    navigateButtonText.setVisibility(View.GONE);
                }
            }
        };
        // Receives both the label and the button view, and runs only through the handler posts
        // above.
        navigateAnimator = new NavigateAnimator(navigateButtonText, navigateButtonView);

        // Toggle binding for the traffic button; value chooses its icon.
        traffic = new ExpandBinder<View>(this, movi.taxi.club.conductor.R.id.driver_on_the_way_traffic) {

            @Override
            public void setListener(Consumer<Boolean> listener) {
                // Keeps the listener in the binder, then makes taps on the traffic view go through
                // ToggleClickListener wrapping this binder.
                this.listener = listener;
                DriverOnTheWayActivity.this.findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_traffic).setOnClickListener(new ClickListenerAdapter(new ToggleClickListener(this)));
            }

            @Override
            public void applyValue() {
                ((ImageView) view).setImageResource(value ?
                        movi.taxi.club.conductor.R.drawable.ic_traffic_on :
                        movi.taxi.club.conductor.R.drawable.ic_traffic_off);
            }
        };

        // Zoom buttons repeat their zoom runnable while held; each also gets a ZoomClickListener,
        // and the two differ only in the number passed to it.
        HoldButtonBinder zoomInButton = new HoldButtonBinder<View>(this, movi.taxi.club.conductor.R.id.driver_on_the_way_zoomInButton);
        zoomInButton.holdAction = zoomInRunnable;
        zoomInButton.holdListener = new ZoomClickListener(this, 0);
        HoldButtonBinder zoomOutButton = new HoldButtonBinder<View>(this, movi.taxi.club.conductor.R.id.driver_on_the_way_zoomOutButton);
        zoomOutButton.holdAction = zoomOutRunnable;
        zoomOutButton.holdListener = new ZoomClickListener(this, 1);

        final SlideToUnlock slideToUnlock = (SlideToUnlock) findViewById(movi.taxi.club.conductor.R.id.driver_on_the_way_swipe_button);
        // The slide control's text is set through setTextOn, which replaces the usual button text
        // setter.
        swipeButton = new ButtonBinder<SlideToUnlock>(slideToUnlock) {
            @Override
            public void setValue(String value) {
                view.setTextOn(value);
            }
        };

        // The value picks the slide control's color: true gives primary_color and false gives red.
        this.swipeColor = new ExpandBinder<SlideToUnlock>(slideToUnlock) {
            @Override
            public void applyValue() {
                slideToUnlock.setColorOn(ContextCompat.getColor(slideToUnlock.getContext(), value ? movi.taxi.club.conductor.R.color.primary_color : movi.taxi.club.conductor.R.color.red));
            }

            // Left empty, so enabling or disabling through this binding never changes the slide
            // control.
            @Override
            public void setEnabled(boolean enabled) {

            }
        };

        // Plain button binding for the round SOS view, with no overridden behaviour.
        sosButton = new ButtonBinder<View>(this, movi.taxi.club.conductor.R.id.sos_round_view);
    }

    @Override
    public void showError(String message) {
        ActivityUtils.showError(this, message);
    }

    @Override
    public void showMessage(String message) {
        ActivityUtils.showMessage(this, message);
    }

    /**
     * Each pair is a start position and an item count passed to notifyItemRangeRemoved; the list
     * is sorted in place, so the caller's list is reordered too.
     */
    @Override
    public void setWaypoints(List<Pair<Integer, Integer>> waypoints) {
        // Each removal shifts the positions of later rows, so the order from WaypointOrder.ORDER
        // decides which rows the adapter treats as removed; for example, removing (2,1) and then
        // (5,1) gives a different result from removing (5,1) and then (2,1).
        Collections.sort(waypoints, WaypointOrder.ORDER);
        for (Pair<Integer, Integer> waypoint : waypoints) {
            addressAdapter.notifyItemRangeRemoved(waypoint.first, waypoint.second);
        }
    }

    /**
     * Mirror of setWaypoints: each pair is a start position and count for notifyItemRangeInserted,
     * applied in RouteStepOrder.ORDER after an in-place sort.
     */
    @Override
    public void setRouteSteps(List<Pair<Integer, Integer>> waypoints) {
        Collections.sort(waypoints, RouteStepOrder.ORDER);
        for (Pair<Integer, Integer> routeStep : waypoints) {
            addressAdapter.notifyItemRangeInserted(routeStep.first, routeStep.second);
        }
    }

    /**
     * Full data-set refresh: every row is rebound, and no item ranges are reported.
     */
    @Override
    public void clearRoute() {
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Rebinds only the row at position; the adapter must already hold the new data for it.
     */
    @Override
    public void updateItem(int position) {
        addressAdapter.notifyItemChanged(position);
    }

    /**
     * Same full refresh as clearRoute.
     */
    @Override
    public void refreshItems() {
        addressAdapter.notifyDataSetChanged();
    }

    /** Dials the passenger of the screen's job. */
    @Override
    public void callClient() {
        // getCallback() must return a TaxiOrderPresenter with a job and a client in place, since
        // the phone number is read through that chain.
        ActivityUtils.dialPhone(this, ((TaxiOrderPresenter) getCallback()).job.client.phone);
    }

    /** Writes the passenger of the screen's job a text message. */
    @Override
    public void messageClient() {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the client's phone
        // number.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + ((TaxiOrderPresenter) getCallback()).job.client.phone)));
    }

    /**
     * Marks the screen as started for the animated setVisible overrides.
     */
    @Override
    public void onStart() {
        super.onStart();
        // From here on, ViewAnimator.animate calls receive true.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared before the pending navigate animator is removed; both null checks cover an
        // instance whose onCreate returned early.
        isStarted = false;
        if (handler != null && navigateAnimator != null) {
            handler.removeCallbacks(navigateAnimator);
        }
    }

    // Zooms the map in and repeats while the button is held.
    public final Runnable zoomInRunnable = new Runnable() {
        @Override
        public void run() {
            // The map can still be null before the fragment has it ready; the zoom is skipped, but
            // the loop keeps going.
            GoogleMap map = mapFragment.map;
            if (map != null) {
                map.animateCamera(CameraUpdateFactory.zoomIn());
            }
            // Reposts itself every 250 ms, so the loop only ends when this runnable is removed
            // from handler.
            handler.postDelayed(this, 250);
        }
    };

    // Zooms the map out and repeats while the button is held.
    public final Runnable zoomOutRunnable = new Runnable() {
        @Override
        public void run() {
            // A null map skips this step but still reposts.
            GoogleMap map = mapFragment.map;
            if (map != null) {
                CameraUpdate zoomOut = CameraUpdateFactory.zoomOut();
                map.animateCamera(zoomOut);
            }
            handler.postDelayed(this, 250);
        }
    };

    /**
     * The delegate gets this activity twice, once in each of its first two parameters, along with
     * the current callback, and works the screen through the getters below.
     */
    @Override
    public DriverOnTheWayView.StateDelegate createStateDelegate() {
        return new DriverOnTheWayStateDelegate(this, this, getCallback());
    }

    /**
     * Each getter returns the binding built in onCreate; all of them return null before onCreate,
     * or if it returned early.
     */
    @Override
    public VisibilityBinding getProgressBar() {
        return progressBar;
    }

    @Override
    public TextBinding getToolbarTitle() {
        return toolbarTitle;
    }

    @Override
    public ButtonBinding getRightButton() {
        return rightButton;
    }

    @Override
    public ButtonBinding getAddressContainer() {
        return addressContainer;
    }

    @Override
    public TextBinding getPickupTime() {
        return pickupTime;
    }

    @Override
    public ButtonBinding getCancelButton() {
        return cancelButton;
    }

    @Override
    public TextBinding getStatusText() {
        return statusText;
    }

    @Override
    public VisibilityBinding getMessageContainer() {
        return messageContainer;
    }

    @Override
    public ImageBinding getPassengerAvatar() {
        return passengerAvatar;
    }

    @Override
    public TextBinding getMessageText() {
        return messageText;
    }

    @Override
    public VisibilityBinding getPassengerInfoContainer() {
        return passengerInfoContainer;
    }

    @Override
    public TextBinding getPassengerName() {
        return passengerName;
    }

    @Override
    public ImageBinding getPassengerInfoAvatar() {
        return passengerInfoAvatar;
    }

    @Override
    public ButtonBinding getCallButton() {
        return callButton;
    }

    @Override
    public ButtonBinding getMessageButton() {
        return messageButton;
    }

    @Override
    public ButtonBinding getSosButton() {
        return sosButton;
    }

    @Override
    public TextBinding getPassengerMessage() {
        return passengerMessage;
    }

    @Override
    public VisibilityBinding getTaximeterContainer() {
        return taximeterContainer;
    }

    @Override
    public TextBinding getDistance() {
        return distance;
    }

    @Override
    public ColorStateBinding getTimeView() {
        return time;
    }

    @Override
    public ColorStateBinding getMoneyView() {
        return money;
    }

    @Override
    public TextBinding getWarningText() {
        return warningText;
    }

    @Override
    public ExpandableBinding getTraffic() {
        return traffic;
    }

    @Override
    public ButtonBinding getNavigateButton() {
        return navigateButton;
    }

    /**
     * Forwards to the map fragment, which decides when the MapController reaches the listener.
     */
    @Override
    public void addMapListener(Consumer<MapController> listener) {
        mapFragment.addMapListener(listener);
    }

    @Override
    public ButtonBinding getSwipeButton() {
        return swipeButton;
    }

    /**
     * Toggle binding whose value sets the slide control's color; its setEnabled does nothing.
     */
    @Override
    public ExpandableBinding getSwipeColor() {
        return swipeColor;
    }
}
