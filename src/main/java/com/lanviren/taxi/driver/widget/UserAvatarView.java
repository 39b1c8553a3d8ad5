/*
 * Adds nothing to AppCompatImageView; its only constructor is the one layout inflation calls with
 * attributes.
 */
package com.lanviren.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a user's avatar picture.
 */
public class UserAvatarView extends AppCompatImageView {
    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
