/*
 * Shows an instant offer screen that wakes the device and appears over the lock screen, with a
 * map, a list of addresses and offer details. onCreate wraps each view in a binder object, and the
 * getters return those bindings so the UI is updated through them instead of through the views.
 * Every touch is reported to the presenter before normal dispatch. If the activity is already
 * finishing when onCreate runs, setup is skipped and all bindings stay null.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import offer.InstantOfferView;

import base.BaseActivity;

import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;
import com.lanviren.taxi.newdriver.widget.TimeLine;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;

import helpers.ActivityUtils;

import java.util.function.Consumer;

import layout.LayoutSetter;

import maps.MapController;

import adapter.AddressesAdapter;

import movi.taxi.club.conductor.R;

import events.ActivityEvent;

import binder.ButtonBinder;
import binder.ProgressBinder;
import binder.TextViewBinder;

import widget.ViewBinder;

import binding.ButtonBinding;
import binding.TextBinding;
import binding.TimeLineBinding;
import binding.VisibilityBinding;

import callback.AddressesCallback;

public class DriverInstantOfferActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, InstantOfferView.Presenter> implements InstantOfferView {

    /**
     * Assigned in onCreate and returned unchanged by the matching getters.
     */
    public ButtonBinding toolbarRightButton;
    public VisibilityBinding progressBar;
    public TextBinding messageText;
    public TextBinding channelName;
    public ButtonBinding estimationTime;
    public TextBinding cost;
    public TextBinding costType;
    public TimeLineBinding acceptTimeLine;
    public ButtonBinding acceptButton;
    public ButtonBinding bidButton;

    public AddressesAdapter addressesAdapter;
    public DriverMapFragment mapFragment;

    // Overrides

    @Override
    public void refreshAddresses() {
        // Redraws the whole list, since no change range is given.
        addressesAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reported on every touch before dispatch, and the return value of dispatch is unchanged.
        presenter().ifPresent(ActivityEvent.ON_TOUCH);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns after super.onCreate but before any field is set, so later calls to getters or
        // refreshAddresses get null fields.
        if (isFinishing()) {
            return;
        }

        // These flags let the offer show over the keyguard, turn the screen on and keep it on
        // while this window is visible.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        LayoutSetter.setLayout(this, R.layout.driver_intstant_offer);
        ActivityUtils.setUp(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Turns off the up arrow, which has no handler in this class.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView toolbarRightButtonView = (TextView) toolbar.findViewById(R.id.toolbar_button_right);
        // Made visible before the ButtonBinder wraps it.
        toolbarRightButtonView.setVisibility(View.VISIBLE);
        toolbarRightButton = new ButtonBinder<>(toolbarRightButtonView);

        progressBar = new ProgressBinder<>(this, R.id.toolbarProgressBar);

        // The cast requires the map_fragment in this layout to be a DriverMapFragment.
        mapFragment = (DriverMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        ImageView myLocationImageView = (ImageView) findViewById(R.id.driver_instant_offer_my_location);
        mapFragment.setMyLocationButton(myLocationImageView);
        
        this.addressesAdapter = new AddressesAdapter(new AddressesCallback(this));
        RecyclerView addressesView = (RecyclerView) findViewById(R.id.driver_instant_offer_addresses);
        // Vertical and not reversed, so addresses appear top to bottom in adapter order.
        addressesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressesView.setAdapter(addressesAdapter);

        messageText = new TextViewBinder<>(this, R.id.driver_instant_offer_message_text);
        cost = new TextViewBinder<>(this, R.id.driver_instant_offer_cost);
        costType = new TextViewBinder<>(this, R.id.driver_instant_offer_cost_type);
        channelName = new TextViewBinder<>(this, R.id.driver_instant_offer_channel_name);
        estimationTime = new ButtonBinder<>(this, R.id.driver_instant_offer_estimation_time);
        // Overrides only setVisible, so hiding uses INVISIBLE and the timeline keeps its space in
        // the layout.
        acceptTimeLine = new ViewBinder<TimeLine>(this, R.id.driver_instant_offer_accept_time_line) {

            @Override
            public void setVisible(boolean visible) {
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }

        };
        acceptButton = new ButtonBinder<>(this, R.id.driver_instant_offer_accept_button);
        bidButton = new ButtonBinder<>(this, R.id.driver_instant_offer_bid_button);
    }

    /**
     * Each getter returns the binding created in onCreate, or null if setup was skipped.
     */
    @Override
    public TextBinding getChannelName() {
        return channelName;
    }

    @Override
    public void subscribeMapEvents(Consumer<MapController> consumer) {
        // The consumer is passed to the fragment's requestMap, and mapFragment is null if onCreate
        // returned early.
        mapFragment.requestMap(consumer);
    }

    @Override
    public TimeLineBinding getAcceptTimeLine() {
        return acceptTimeLine;
    }

    @Override
    public VisibilityBinding getProgressBar() {
        return progressBar;
    }

    @Override
    public ButtonBinding getToolbarRightButton() {
        return toolbarRightButton;
    }

    @Override
    public TextBinding getCostType() {
        return costType;
    }

    @Override
    public ButtonBinding getEstimationTime() {
        return estimationTime;
    }

    @Override
    public TextBinding getCost() {
        return cost;
    }

    @Override
    public ButtonBinding getBidButton() {
        return bidButton;
    }

    @Override
    public TextBinding getMessageText() {
        return messageText;
    }

    @Override
    public ButtonBinding getAcceptButton() {
        return acceptButton;
    }

}
