/*
 * Shows a scheduled job to the driver: the map, addresses, passenger info, date, cost, a timeline,
 * and buttons to call, message, cancel, accept, see later or start. onCreate wakes the screen over
 * the lock screen, inflates the layout and wraps each view in a binding. Several bindings are
 * customised to animate their visibility, write text to a separate label, or keep their layout
 * space when hidden. isStarted is set in onStart, cleared in onStop and read by the animated
 * bindings. Calling and messaging read the client phone from the presenter when one is present,
 * and every touch is reported to the presenter first.
 */
package com.lanviren.taxi.newdriver.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import scheduledjob.ScheduledJobView;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.lanviren.taxi.driver.widget.UserAvatarView;
import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;
import com.lanviren.taxi.newdriver.widget.SlideToUnlock;
import com.lanviren.taxi.newdriver.widget.TimeLine;

import androidx.appcompat.app.ActionBar;

import helpers.ActivityUtils;
import utils.ViewAnimator;

import java.util.function.Consumer;

import adapter.AddressesAdapter;

import maps.MapController;

import movi.taxi.club.conductor.R;

import events.ActivityEvent;

import binder.ButtonBinder;
import binder.TextViewBinder;
import binder.ProgressBinder;

import widget.AvatarBinder;
import widget.ViewBinder;

import binding.ButtonBinding;
import binding.ImageBinding;
import binding.TextBinding;
import binding.TimeLineBinding;
import binding.VisibilityBinding;

import callback.AddressesCallback;

import layout.LayoutSetter;

public class DriverScheduledJobActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, ScheduledJobView.Component> implements ScheduledJobView {
    public TextBinding titleWidget;
    public ButtonBinding rightButtonWidget;
    public VisibilityBinding progressWidget;
    public TextBinding passengerNameWidget;
    public ImageBinding passengerAvatarWidget;
    public ButtonBinding callButtonWidget;
    public ButtonBinding messageButtonWidget;
    public TextBinding messageTextWidget;
    public ButtonBinding cancelButtonWidget;
    public TextBinding channelInfoWidget;
    public TextBinding localTimeHintWidget;
    public TextBinding dateWidget;
    public TextBinding costWidget;
    public TextBinding costTypeWidget;
    public TimeLineBinding timeLineWidget;
    public ButtonBinding seeLaterButtonWidget;
    public ButtonBinding acceptButtonWidget;
    public VisibilityBinding passengerInfoContainerWidget;
    public Toolbar toolbar;
    /**
     * Read from a resource once in onCreate, so every animated visibility change uses the same
     * duration.
     */
    public int expandAnimationDuration;
    /**
     * True only between onStart and onStop. The animated bindings pass it to ViewAnimator, so a
     * visibility change made while stopped passes false.
     */
    public boolean isStarted;
    public DriverMapFragment mapFragment;
    public ButtonBinding startWidget;
    public AddressesAdapter addressesAdapter;

    @Override
    public void refreshAddresses() {
        // A full rebind of the address list. refreshItems routes here as well.
        addressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshItems() {
        refreshAddresses();
    }

    @Override
    public void callClient() {
        // Does nothing when no presenter is present. Otherwise it dials the number the component
        // returns, with this activity as context.
        presenter().ifPresent(component -> ActivityUtils.dialPhone(this, component.getClientPhone()));
    }

    @Override
    public void messageClient() {
        // Builds an smsto URI from the client phone, so a phone of 123 gives smsto:123, and starts
        // ACTION_SENDTO with it. Nothing happens when no presenter is present.
        presenter().ifPresent(component -> startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + component.getClientPhone()))));
    }

    /**
     * Before each touch is dispatched, the callback is passed to ActivityEvent when one is
     * present. The event is then dispatched normally either way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        presenter().ifPresent(ActivityEvent.ON_TOUCH);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing())
            return;

        // These window flags make the job screen turn the display on, show over the lock screen,
        // dismiss the keyguard and keep the display on while the screen is shown.
        getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );

        LayoutSetter.setLayout(this, R.layout.driver_scheduled_job);
        ActivityUtils.setUp(this);

        ActionBar actionBar = getSupportActionBar();

        // Home-as-up is switched off, yet a back-arrow icon is still set as the toolbar navigation
        // icon below.
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);

        toolbar = findViewById(R.id.toolbar);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white);
        toolbar.setNavigationIcon(drawable);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        titleWidget = new TextViewBinder(toolbarTitle);

        expandAnimationDuration = getResources().getInteger(R.integer.expand_animation_duration);

        TextView toolbarRightButton = toolbar.findViewById(R.id.toolbar_button_right);
        // The right toolbar button is made visible here before it is wrapped, so the binding
        // starts from a shown view.
        toolbarRightButton.setVisibility(View.VISIBLE);
        rightButtonWidget = new ButtonBinder(toolbarRightButton);
        progressWidget = new ProgressBinder(this, R.id.toolbarProgressBar);

        mapFragment = (DriverMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);

        ImageView currentLocationButton = findViewById(R.id.driver_scheduled_job_my_location);
        // The map fragment is handed the my-location button view that sits in this layout.
        mapFragment.setMyLocationButton(currentLocationButton);

        addressesAdapter = new AddressesAdapter(new AddressesCallback(this));
        RecyclerView addressesRecyclerView = findViewById(R.id.driver_scheduled_job_addresses);
        LinearLayoutManager addressesRecyclerViewLayoutManager =
            new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        addressesRecyclerView.setLayoutManager(addressesRecyclerViewLayoutManager);

        addressesRecyclerView.setAdapter(addressesAdapter);
        // Visibility of the passenger block is not set directly. The container view, the target
        // state, the started flag and the shared duration all go to ViewAnimator.
        passengerInfoContainerWidget = new ProgressBinder(this, R.id.driver_offer_details_passenger_info_container) {
            @Override
            public void setVisible(boolean visible) {
                ViewAnimator.animate(view, visible, isStarted, expandAnimationDuration);
            }
        };

        passengerNameWidget = new TextViewBinder(this, R.id.driver_offer_details_passenger_name);
        UserAvatarView passengerPhotoView = findViewById(R.id.driver_offer_details_passenger_info_photo);
        passengerAvatarWidget = new AvatarBinder(passengerPhotoView);
        TextView callButtonText = findViewById(R.id.driver_offer_details_call_button_text);
        // The visible label is a separate TextView inside the button layout, so setValue writes
        // there rather than to the clickable view.
        callButtonWidget = new ButtonBinder(this, R.id.driver_offer_details_call_button) {
            @Override
            public void setValue(String value) {
                callButtonText.setText(value);
            }
        };

        TextView messageButtonText = findViewById(R.id.driver_offer_details_message_button_text);
        messageButtonWidget = new ButtonBinder(this, R.id.driver_offer_details_message_button) {
            @Override
            public void setValue(String value) {
                messageButtonText.setText(value);
            }
        };
        messageTextWidget = new TextViewBinder(this, R.id.driver_scheduled_job_message_text);

        TextView cancelButtonText = findViewById(R.id.driver_offer_details_cancel_button_text);
        // Combines both customisations: animated visibility like the passenger block, and text
        // written to the inner label.
        cancelButtonWidget = new ButtonBinder(this, R.id.driver_offer_details_cancel_button) {
            @Override
            public void setVisible(boolean visible) {
                ViewAnimator.animate(view, visible, isStarted, expandAnimationDuration);
            }

            @Override
            public void setValue(String value) {
                cancelButtonText.setText(value);
            }
        };

        channelInfoWidget = new TextViewBinder(this, R.id.driver_scheduled_job_channel_info);
        localTimeHintWidget = new TextViewBinder(this, R.id.driver_scheduled_job_local_time_hint);
        dateWidget = new TextViewBinder(this, R.id.driver_scheduled_job_date);
        costWidget = new TextViewBinder(this, R.id.driver_scheduled_job_cost);
        costTypeWidget = new TextViewBinder(this, R.id.driver_scheduled_job_cost_type);
        timeLineWidget = new ViewBinder<TimeLine>(this, R.id.driver_scheduled_job_time_line) {
            @Override
            public void setVisible(boolean visible) {
                // INVISIBLE rather than GONE keeps the timeline's space in the layout when it is
                // hidden, so the surrounding views do not shift.
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        };

        seeLaterButtonWidget = new ButtonBinder(this, R.id.driver_scheduled_job_see_later_button);
        acceptButtonWidget = new ButtonBinder(this, R.id.driver_scheduled_job_accept_button);

        SlideToUnlock startButton = findViewById(R.id.driver_scheduled_job_start_widget);
        // The slide control shows its label through setTextOn. The Object overload casts to String
        // first, so a value of any other type throws ClassCastException.
        startWidget = new ButtonBinder<SlideToUnlock>(startButton) {
            public void setValue(Object value) {
                setValue((String) value);
            }

            @Override public void setValue(String value) {
                view.setTextOn(value);
            }
        };
    }

    @Override
    public ButtonBinding getCallButtonWidget() {
        return callButtonWidget;
    }

    @Override
    public TextBinding getLocalTimeHintWidget() {
        return localTimeHintWidget;
    }

    @Override
    public VisibilityBinding getPassengerInfoContainerWidget() {
        return passengerInfoContainerWidget;
    }

    @Override
    public void requestMap(Consumer<MapController> callback) {
        // Forwards to the map fragment found in onCreate. Before that, mapFragment is null and
        // this throws NullPointerException.
        mapFragment.requestMap(callback);
    }

    @Override
    public ImageBinding getPassengerAvatarWidget() {
        return passengerAvatarWidget;
    }

    @Override
    public void showMessage(String message) {
        // Delegates to the shared helper with this activity as context, as showWarning does below.
        ActivityUtils.showMessage(this, message);
    }

    @Override
    public void showWarning(String message) {
        ActivityUtils.showWarning(this, message);
    }

    @Override
    public ButtonBinding getMessageButtonWidget() {
        return messageButtonWidget;
    }

    @Override
    public ButtonBinding getSeeLaterButtonWidget() {
        return seeLaterButtonWidget;
    }

    @Override
    public VisibilityBinding getProgressWidget() {
        return progressWidget;
    }

    @Override
    public ButtonBinding getRightButtonWidget() {
        return rightButtonWidget;
    }

    @Override
    public TextBinding getTitleWidget() {
        return titleWidget;
    }

    @Override
    public TextBinding getPassengerNameWidget() {
        return passengerNameWidget;
    }

    @Override
    public TextBinding getCostTypeWidget() {
        return costTypeWidget;
    }

    @Override
    public TextBinding getCostWidget() {
        return costWidget;
    }

    @Override
    public TextBinding getChannelInfoWidget() {
        return channelInfoWidget;
    }

    @Override
    public TextBinding getDateWidget() {
        return dateWidget;
    }

    @Override
    public TimeLineBinding getTimeLineWidget() {
        return timeLineWidget;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart returns. From here on, the animated bindings receive true.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared after super.onStop returns, so bindings updated while the activity is stopped
        // receive false.
        isStarted = false;
    }

    @Override
    public ButtonBinding getCancelButtonWidget() {
        return cancelButtonWidget;
    }

    @Override
    public TextBinding getMessageTextWidget() {
        return messageTextWidget;
    }

    @Override
    public ButtonBinding getStartWidget() {
        return startWidget;
    }

    @Override
    public ButtonBinding getAcceptButtonWidget() {
        return acceptButtonWidget;
    }

}
