/*
 * Holds the activity, its toolbar and the navigation icon for code that drives them. The toolbar
 * and icon may be null, so users of these fields must check them.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

/**
 * Drives a screen's toolbar and its navigation icon (both may be missing).
 */
public class ToolbarController {
    public final BaseActivity activity;
    public final Toolbar toolbar;
    public final Drawable navigationIcon;

    public ToolbarController(BaseActivity activity, Toolbar toolbar, Drawable navigationIcon) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.navigationIcon = navigationIcon;
    }
}
