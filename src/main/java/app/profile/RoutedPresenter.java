package app.profile;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.processor.ProcessorLease;

import app.base.ActivityContract;

/**
 * A location-aware presenter whose view must also implement RouterHolder. It keeps a CarFormScreen
 * reference in `screen`: the side menu it creates on its lease and shows on the view's CarFormView,
 * which follows this screen's lifecycle and opens the screen each of its requests asks for.
 */
public abstract class RoutedPresenter<TView extends RouterHolder & ActivityContract> extends LocationAwarePresenter<TView> {

    public CarFormScreen screen;

    public RoutedPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> l) {
        super(l);
        screen = new CarFormScreen(l);
        screen.carPhoto = this;
    }

    @Override
    public void onViewAttached(TView view) {
        super.onViewAttached(view);
        screen.host = host;
        screen.attachView(view.getSideMenu());
    }

    @Override
    public void onViewDetached(TView view) {
        screen.detachView();
    }

    /** The side menu's rows are wired on resume and pushed to it; its requests are followed while resumed. */
    @Override
    public void onResume() {
        super.onResume();
        screen.onResume();
        screen.refresh();
        subscriptions.add(screen.dataSource.requests.subscribe(view.getSideMenu()::open));
    }

    @Override
    public void onPause() {
        screen.onPause();
        super.onPause();
    }

    @Override
    public void close(boolean result) {
        screen.close(result);
        super.close(result);
    }
}
