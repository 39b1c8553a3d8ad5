/*
 * Builds the driver profile menu: a toolbar with a close icon, a progress indicator and a right
 * button, plus four entry buttons for profile info, car, work profile and documents. Each entry's
 * text sits in its own TextView apart from the button, so each ButtonBinder is subclassed to send
 * setValue to that label. Unlike the payment screens, the activity is generic over its actor and
 * child manager types. The getters hand the binders created in onCreate to the presenter through
 * DriverProfileView and are null before onCreate runs.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import movi.taxi.club.conductor.R;

import presentation.Actor;
import app.base.ActivityContract;
import presentation.ChildManager;

import binder.ButtonBinder;
import binder.ProgressBinder;

import binding.ButtonBinding;
import binding.VisibilityBinding;

import profile.DriverProfileView;

import layout.LayoutSetter;

import helpers.ActivityUtils;

public class DriverProfileActivity <TActor extends Actor, TChildManager extends ChildManager> extends BaseActivity<TActor, TChildManager, ActivityContract.ActivityComponent> implements DriverProfileView {

    public ButtonBinding profileInfoButton;
    public ButtonBinding profileCarButton;
    public ButtonBinding workProfileButton;
    public ButtonBinding profileDocumentsButton;

    public VisibilityBinding toolbarProgress;
    public ButtonBinding toolbarRightButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutSetter.setLayout(this, R.layout.user_profile);
        ActivityUtils.setUp(this);

        // setDisplayHomeAsUpEnabled(true) is called only when getSupportActionBar() returns non-null.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // A close icon instead of the back arrow used on the payment screen.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_close_white));

        // Both bind views found in this activity's layout by id, not inside the toolbar object.
        toolbarProgress = new ProgressBinder<>(this, R.id.toolbarProgressBar);
        toolbarRightButton = new ButtonBinder<>(this, R.id.toolbar_button_right);

        // Looked up once and captured by the binders below, which write text to these labels
        // instead of to the button views.
        final TextView profileInfoButtonText = (TextView) findViewById(R.id.profile_info_button_text);
        final TextView profileCarButtonText = (TextView) findViewById(R.id.profile_car_button_text);
        final TextView workProfileButtonText = (TextView) findViewById(R.id.work_profile_button_text);
        final TextView profileDocumentsButtonText = (TextView) findViewById(R.id.profile_documents_button_text);

        // Only setValue is overridden: the text goes to the separate label, while the rest of
        // ButtonBinder's behaviour stays as inherited for the profile_info_button view; the three
        // binders below follow the same pattern.
        profileInfoButton = new ButtonBinder(this, R.id.profile_info_button) {
            @Override
            public void setValue(@Nullable String value) {
                profileInfoButtonText.setText(value);
            }
        };

        profileCarButton = new ButtonBinder(this, R.id.profile_car_button) {
            @Override
            public void setValue(@Nullable String value) {
                profileCarButtonText.setText(value);
            }
        };

        workProfileButton = new ButtonBinder(this, R.id.work_profile_button) {
            @Override
            public void setValue(@Nullable String value) {
                workProfileButtonText.setText(value);
            }
        };

        profileDocumentsButton = new ButtonBinder(this, R.id.profile_documents_button) {
            @Override
            public void setValue(@Nullable String value) {
                profileDocumentsButtonText.setText(value);
            }
        };
    }

    @Override
    public ButtonBinding getProfileInfoButton() {
        return profileInfoButton;
    }

    @Override
    public ButtonBinding getProfileDocumentsButton() {
        return profileDocumentsButton;
    }

    @Override
    public VisibilityBinding getProgressBar() {
        return toolbarProgress;
    }

    @Override
    public ButtonBinding getProfileCarButton() {
        return profileCarButton;
    }

    @Override
    public ButtonBinding getWorkProfileButton() {
        return workProfileButton;
    }

    @Override
    public ButtonBinding getToolbarRightButton() {
        return toolbarRightButton;
    }
}
