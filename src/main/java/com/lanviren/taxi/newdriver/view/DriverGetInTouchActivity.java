/*
 * Shows a contact ("get in touch") screen whose content is set through the GetInTouchView methods
 * this class implements, and launches external actions such as email, URL, deep link and phone
 * dialing. onCreate sets the layout and stores the needed views in the public fields, so the other
 * view methods may only run after onCreate. Item rows, social icons and the powered-by area each
 * get a ClickListenerAdapter around a listener that holds this activity, plus an index or a
 * network where needed. Back and home-up presses are sent to the presenter through ifPresent
 * instead of finishing the activity directly.
 */
package com.lanviren.taxi.newdriver.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import contact.GetInTouchView;

import poweredby.ToggleClickListener;

import helpers.ActivityUtils;

import java.util.List;

import contactitems.ItemClickListener;

import launch.IntentStarter;

import movi.taxi.club.conductor.R;

import app.processor.ActionConsumer;

import visibility.ViewVisibilityUtils;

import click.ClickListenerAdapter;

import events.ActivityEvent;

import presentation.Actor;
import presentation.ChildManager;

import social.SocialClickListener;

import tuples.ResourcePair;

import profile.UserSocialLinks;

import layout.LayoutSetter;

public final class DriverGetInTouchActivity extends BaseActivity<Actor<?>, ChildManager, GetInTouchView.Presenter> implements GetInTouchView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in onCreate from the inflated layout, so it and the fields below are null before
     * then.
     */
    public Toolbar toolbar;

    public TextView messageTextView;
    public ViewGroup itemsContainer;
    /**
     * Visible only while there is no message, as set by showMessage.
     */
    public View bottomExpanderView;
    public ViewGroup socialContainer;
    public View poweredByContainer;

    // Overrides

    @Override
    public void sendEmail(String email, String subject, String message) {
        // ACTION_SENDTO with "mailto:" data limits the choice to email apps, and EXTRA_EMAIL takes
        // the recipient as an array.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // startOrShowError receives the no-app-to-send-email string resource to use for its error
        // case.
        IntentStarter.startOrShowError(this, intent, R.string.General_Notification_NoAppToSendEmail);
    }

    @Override
    public void showSocialLinks(List<? extends UserSocialLinks.SocialNetwork> socials) {
        // Clearing first keeps repeated calls from stacking duplicate icons, and a null list
        // leaves the container empty.
        socialContainer.removeAllViews();
        if (socials != null) {
            for (UserSocialLinks.SocialNetwork socialNetwork : socials) {
                ResourcePair<Integer, Integer> socialToResPair;
                // Network order: facebook, twitter, instagram, vk
                switch (socialNetwork.ordinal()) {
                    case 0:
                        socialToResPair = new ResourcePair<>(R.drawable.ic_social_facebook_a, R.id.get_in_touch_social_facebook);
                        break;

                    case 1:
                        socialToResPair = new ResourcePair<>(R.drawable.ic_social_twitter_a, R.id.get_in_touch_social_twitter);
                        break;

                    case 2:
                        socialToResPair = new ResourcePair<>(R.drawable.ic_social_instagram_a, R.id.get_in_touch_social_instagram);
                        break;

                    case 3:
                        socialToResPair = new ResourcePair<>(R.drawable.ic_social_vk_a, R.id.get_in_touch_social_vk);
                        break;

                    default:
                        // Any other ordinal gets a -1 pair, which the check below skips, so that
                        // network gets no icon.
                        socialToResPair = new ResourcePair<>(-1, -1);
                        break;
                }

                int socialIcon = socialToResPair.iconRes;
                int viewId = socialToResPair.viewId;
                // Android resource ids are positive, so only the -1 pair fails this check.
                if (socialIcon >= 0) {
                    // attachToRoot is false, so the container's layout params apply and the view
                    // is added explicitly below.
                    View itemView = getLayoutInflater().inflate(R.layout.driver_get_in_touch_social, socialContainer, false);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.get_in_touch_social_image_view);
                    imageView.setImageResource(socialIcon);
                    if (viewId >= 0) {
                        // Gives each network's image its own id in place of the shared id from the
                        // item layout.
                        imageView.setId(viewId);
                    }
                    itemView.setOnClickListener(new ClickListenerAdapter(new SocialClickListener(this, socialNetwork)));
                    socialContainer.addView(itemView);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether the screen closes depends on how the back event is
        // handled.
        presenter().ifPresent(ActivityEvent.ON_BACK_PRESSED);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning true consumes the home-up press so the base class does not handle it
                // as well.
                presenter().ifPresent(ActionConsumer.onUpClickConsumer);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setCloseButtonMode(boolean allowed, boolean isDialog) {
        LayoutSetter.setHomeVisible(this, allowed);
        // isDialog chooses a close icon over a back arrow, while allowed alone controls
        // visibility.
        LayoutSetter.setNavigationIcon(this, isDialog ? R.drawable.ic_header_close_white : R.drawable.ic_header_back_arrow_white);
    }

    @Override
    public void showItems(List<String> items) {
        itemsContainer.removeAllViews();
        // items must be non-null. Each row's listener gets its list index, so the second string's
        // click reports 1.
        for (int i = 0, size = items.size(); i < size; i++) {
            String item = items.get(i);
            View itemView = getLayoutInflater().inflate(R.layout.driver_get_in_touch_item, itemsContainer, false);
            TextView itemTextView = (TextView) itemView.findViewById(R.id.get_in_touch_item_text);
            itemTextView.setText(item);
            itemView.setOnClickListener(new ClickListenerAdapter(new ItemClickListener(this, i)));
            itemsContainer.addView(itemView);
        }
    }

    @Override
    public void showMessage(String message) {
        messageTextView.setText(message);
        // Only null counts as no message. An empty string still shows the text view and hides the
        // toolbar and the expander.
        boolean noMessage = message == null;
        ViewVisibilityUtils.setVisible(messageTextView, !noMessage);
        ViewVisibilityUtils.setVisible(bottomExpanderView, noMessage);
        ViewVisibilityUtils.setVisible(toolbar, noMessage);
    }

    @Override
    public void openUrl(String url) {
        ActivityUtils.openUrl(this, url);
    }

    @Override
    public void setPoweredByVisible(boolean visible) {
        ViewVisibilityUtils.setVisible(poweredByContainer, visible);
    }

    @Override
    public void openDeepLink(String uri) {
        ActivityUtils.openUri(this, uri);
    }

    @Override
    public void dialPhone(String phone) {
        ActivityUtils.dialPhone(this, phone);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null.
        LayoutSetter.setLayout(this, R.layout.driver_get_in_touch);
        ActivityUtils.setUp(this);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.messageTextView = (TextView) findViewById(R.id.get_in_touch_message);
        this.itemsContainer = (ViewGroup) findViewById(R.id.get_in_touch_items_container);
        this.bottomExpanderView = findViewById(R.id.get_in_touch_bottom_expander);
        this.socialContainer = (ViewGroup) findViewById(R.id.get_in_touch_social_container);
        this.poweredByContainer = findViewById(R.id.get_in_touch_powered_by_container);

        this.poweredByContainer.setOnClickListener(new ClickListenerAdapter(new ToggleClickListener(this)));
    }

}
