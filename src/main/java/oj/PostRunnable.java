/*
 * Calling run only adds the work to the view's message queue and returns at once; the work runs
 * later, on the UI thread.
 */
package oj;

import android.view.View;

/**
 * Posts the work to the view's queue, so that it runs once the view is laid out (kind: always 0).
 */
public class PostRunnable implements Runnable {
    public final View view;
    public final Runnable work;

    public PostRunnable(View view, Runnable work, int kind) {
        this.view = view;
        this.work = work;
    }

    @Override
    public void run() {
        view.post(work);
    }
}
