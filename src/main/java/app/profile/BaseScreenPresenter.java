/*
 * Base presenter for screens backed by a DriverPaymentState. The constructor binds the state's
 * form model and takes its navigation host and user. On resume it subscribes to the state's
 * updates and, unless the presenter is a DialogScreen, starts the progress controller; on pause it
 * clears those subscriptions and stops the controller. It also formats durations and prices for
 * subclasses.
 */
package app.profile;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.NavigationHost;
import app.processor.ProcessorLease;
import app.userinfo.BasePresenter;

import callbacks.UpdateConsumer;
import inject.PresenterComponent;
import locale.LocalizedDialog;
import messages.DriverProfile;
import model.PriceEstimate;
import model.UserSettings;
import navigation.Navigator;
import app.base.ActivityContract;
import progress.ProgressController;
import ui.DialogScreen;

public abstract class BaseScreenPresenter<TView extends ActivityContract> extends BasePresenter<DriverPaymentState, DriverPaymentChildren, TView> {
    public final ProgressController progressHelper = new ProgressController(this);
    public DriverProfile currentUser;
    public final NavigationHost router;
    public int state = 1;

    public BaseScreenPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease) {
        super(lease);
        // bindModel is abstract and is called from this constructor, so an override runs before
        // the subclass's own field initializers have run.
        this.bindModel(this.getState().formModel);
        this.router = this.getState().navigationHost;
        this.currentUser = this.getState().user;
    }

    public LocalizedDialog createDialog(UserSettings user) {
        UserSettings read;
        // A null argument falls back to the current user's settings, so currentUser must then be
        // non-null.
        if (user == null) {
            read = this.currentUser.settings;
        } else {
            read = user;
        }
        return dialogs.create(read);
    }

    @Override
    public void onPause() {
        // Drops what onResume subscribed, so state updates are followed only while resumed.
        subscriptions.clear();
        this.progressHelper.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        DriverPaymentState state = this.getState();
        // The UpdateConsumer gets both this presenter and the state read just above.
        subscriptions.addAll(new io.reactivex.disposables.Disposable[]{state.updates.subscribe(new UpdateConsumer(this, state))});
        if (this.isStandalone()) {
            this.progressHelper.start();
        }
    }

    @Override
    public void onViewAttached(TView view) {
        this.progressHelper.setVisible(false);
    }

    public Navigator getNavigation() {
        return this.router.getNavigator();
    }

    public abstract void bindModel(PresenterComponent model);

    /** A time in milliseconds as whole minutes with their unit, e.g. "10 min". */
    public String minutes(long millis) {
        // Integer division drops the remainder. For example, 630000 ms gives 10 and 59999 ms gives
        // 0.
        return getFormatter().format((int) (millis / 60000)) + " " + getConfig().getTimeUnit();
    }

    /** An amount of money, e.g. "12.50"; none gives an empty text. */
    public String price(Long cents) {
        return getPriceFormatter().format(cents == null ? null : new PriceEstimate(cents, null));
    }

    public boolean isStandalone() {
        // Dialog presenters are not standalone, so onResume starts no progress for them.
        return !(this instanceof DialogScreen);
    }
}
