/*
 * One runnable that does one of two jobs on a TabLayout, chosen by kind.
 */
package oj;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.material.tabs.TabLayout;
import com.lanviren.taxi.newdriver.view.DriverScheduledJobsActivity;

import qf.TabLayoutBinder;

/**
 * Runs on the scheduled-jobs tabs after a tab was selected from code: kind 0 scrolls the strip to
 * the selected tab; kind 1 gives the screen back its tab listener, which the selection took off.
 */
public class TabLayoutTask implements Runnable {
    public final TabLayoutBinder binder;
    public final TabLayout tabs;
    public final int kind;

    public TabLayoutTask(TabLayoutBinder binder, TabLayout tabs, int kind) {
        this.binder = binder;
        this.tabs = tabs;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // An offset of 0f puts the indicator exactly on the tab, and true also updates which
            // tab label shows as selected.
            tabs.setScrollPosition(binder.selectedIndex, 0f, true);
            return;
        }
        Context context = tabs.getContext();
        // The view's context may be a ContextWrapper around the activity, so the chain of base
        // contexts is walked until the activity is reached. The tabs must therefore sit inside a
        // DriverScheduledJobsActivity.
        while (!(context instanceof DriverScheduledJobsActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        tabs.addOnTabSelectedListener(((DriverScheduledJobsActivity) context).tabSelectedListener);
    }
}
