/*
 * Holds at most one view and keeps the attacher in step with it. The current view is detached
 * before a new one is attached. Setting the same view again does nothing beyond an optional debug
 * log.
 */
package app.userinfo;

import attach.ViewAttacher;
import app.base.ActivityContract;
import app.base.ActivityContract.EditMode;
import base.ViewContract;
import com.lanviren.core.log.Logger;
import logging.LogFactory;

public class ViewBinder<TView extends ViewContract> {

    public final Logger logger;
    public final ViewAttacher<TView> viewAttacher;
    public TView view = null;
    public boolean retainView;

    public ViewBinder(ViewAttacher<TView> viewAttacher) {
        this.logger = LogFactory.INSTANCE.getLogger(ViewBinder.class, null);
        this.viewAttacher = viewAttacher;
    }

    public void setView(TView tView) {
        // The same instance, null included, is a no-op, so the view is never detached and
        // reattached to itself.
        if (this.view == tView) {
            if (this.logger.isDebugEnabled() && tView != null) {
                logger.debug("View " + tView + " is already set to controller " + this);
                return;
            }
            return;
        }
        if (this.view != null) {
            this.viewAttacher.detach(this.view);
        }
        // Without retainView, the old view, if an ActivityContract, gets its edit mode reset to
        // NONE once it is detached.
        if (!this.retainView && this.view instanceof ActivityContract) {
            ((ActivityContract) this.view).setEditMode(EditMode.NONE);
        }
        this.view = tView;
        // A null view leaves the binder empty without any attach call.
        if (this.view != null) {
            try {
                this.viewAttacher.attach(this.view);
            } catch (ClassCastException e) {
                throw new RuntimeException(new StringBuilder("Unable to cast ")
                        .append(tView.getClass().getName()).append(" to interface of view for controller ")
                        .append(ViewBinder.class.getName()).toString(), e);
            }
        }
    }
}
