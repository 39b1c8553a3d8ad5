/*
 * Routes each event from a JobOfferPresenter's subscriptions to the handler chosen by kind. Kind 0
 * passes a loaded job to onJobLoaded, 1 and 2 handle a job update or job error, and 3 closes the
 * screen whatever the value. Kinds 4 and 5 handle an action error or result, 6 handles a release
 * error, and any other kind closes the screen only when the value is true.
 */
package app.order.presenter;

import app.dispatch.DispatchedJob;
import app.userinfo.ScreenPresenter;

import model.ActionResult;

public final class OrderEventConsumer
implements io.reactivex.functions.Consumer {
    public final int kind;
    public final JobOfferPresenter presenter;

    @Override
    public final void accept(Object object) {
        switch (kind) {
            default: {
                ScreenPresenter screenPresenter = (ScreenPresenter)presenter;
                // The value must be a non-null Boolean, because unboxing null here throws
                // NullPointerException.
                Boolean closeRequested = (Boolean)object;
                if (closeRequested) {
                    screenPresenter.close();
                }
                return;
            }
            case 6: {
                JobOfferPresenter.handleReleaseError(presenter, (Throwable)object);
                return;
            }
            case 5: {
                JobOfferPresenter.handleActionResult(presenter, (ActionResult)object);
                return;
            }
            case 4: {
                JobOfferPresenter.handleActionError(presenter, (Throwable)object);
                return;
            }
            case 3: {
                ScreenPresenter screenPresenter = (ScreenPresenter)presenter;
                screenPresenter.close();
                return;
            }
            case 2: {
                JobOfferPresenter.handleJobError(presenter, (Throwable)object);
                return;
            }
            case 1: {
                JobOfferPresenter.handleJobUpdate(presenter, (DispatchedJob)object);
                return;
            }
            case 0: 
        }
        presenter.onJobLoaded((DispatchedJob)object);
    }

    public OrderEventConsumer(JobOfferPresenter jobOfferPresenter, int n) {
      this.kind = n;
      this.presenter = jobOfferPresenter;
    }
}
