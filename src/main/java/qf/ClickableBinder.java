/*
 * Gives ButtonBinder's behaviour the ClickableBinding type; its one constructor passes the
 * activity and view id straight to ButtonBinder.
 */
package qf;

import android.app.Activity;
import android.view.View;

import binder.ButtonBinder;
import ud.ClickableBinding;

/**
 * Binds a clickable view (an icon button) whose clicks reach the listener.
 */
public class ClickableBinder<V extends View> extends ButtonBinder<V> implements ClickableBinding {
    public ClickableBinder(Activity activity, int id) {
        super(activity, id);
    }
}
