/*
 * Runs one of six deferred actions against a CarFormScreen, chosen by the mode given at
 * construction, so one class can serve as several callbacks. Modes 0 to 3 ask the screen's
 * data-source requester to run a FeatureAction. Mode 4 runs a VehicleAction for the vehicle in the
 * current DriverPaymentState. Any other mode reports an analytics event. Each subscription made
 * goes into the screen's disposables, so it lives only as long as that collection keeps it.
 */
package app.profile;

import app.dispatch.DriverPaymentState;

import analytics.Source;
import features.FailureHandler;
import features.FeatureAction;
import features.FeatureController;
import handlers.Subscribers;
import model.Vehicle;
import app.handlers.CompletionHandlers;
import vehicles.VehicleAction;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; every value other than 0 to 4 falls to the analytics report.
     */
    public final int mode;
    public final CarFormScreen screen;

    @Override
    public final void run() {
        switch (this.mode) {

            // Modes 0 to 3 have the same shape. They differ only in the two codes passed to
            // FeatureAction and FailureHandler, and both are built on the same data source.
            case 0: {
                CarFormScreen formScreen = screen;
                // A one-element array, because disposables.addAll takes an array.
                io.reactivex.disposables.Disposable[] requests = new io.reactivex.disposables.Disposable[1];
                FeatureController dataSource = formScreen.dataSource;
                // The presenter in carPhoto is passed as the request's owner. RoutedPresenter sets
                // it to itself when it creates the screen.
                RoutedPresenter owner = formScreen.carPhoto;
                FeatureAction action = new FeatureAction(dataSource, 9);
                FailureHandler failureHandler = new FailureHandler(dataSource, 15);
                // Errors first pass through onErrorComplete with the REPORT predicate, and only
                // then reach the bare subscribe().
                requests[0] = dataSource.requester.request(owner, action, failureHandler).onErrorComplete(CompletionHandlers.REPORT).subscribe();
                formScreen.disposables.addAll(requests);
                return;
            }

            case 1: {
                CarFormScreen formScreen = screen;
                io.reactivex.disposables.Disposable[] requests = new io.reactivex.disposables.Disposable[1];
                FeatureController dataSource = formScreen.dataSource;
                RoutedPresenter owner = formScreen.carPhoto;
                FeatureAction action = new FeatureAction(dataSource, 7);
                FailureHandler failureHandler = new FailureHandler(dataSource, 13);
                requests[0] = dataSource.requester.request(owner, action, failureHandler).onErrorComplete(CompletionHandlers.REPORT).subscribe();
                formScreen.disposables.addAll(requests);
                return;
            }

            case 2: {
                CarFormScreen formScreen = screen;
                io.reactivex.disposables.Disposable[] requests = new io.reactivex.disposables.Disposable[1];
                FeatureController dataSource = formScreen.dataSource;
                RoutedPresenter owner = formScreen.carPhoto;
                FeatureAction action = new FeatureAction(dataSource, 10);
                FailureHandler failureHandler = new FailureHandler(dataSource, 16);
                requests[0] = dataSource.requester.request(owner, action, failureHandler).onErrorComplete(CompletionHandlers.REPORT).subscribe();
                formScreen.disposables.addAll(requests);
                return;
            }

            case 3: {
                CarFormScreen formScreen = screen;
                io.reactivex.disposables.Disposable[] requests = new io.reactivex.disposables.Disposable[1];
                FeatureController dataSource = formScreen.dataSource;
                RoutedPresenter owner = formScreen.carPhoto;
                FeatureAction action = new FeatureAction(dataSource, 5);
                FailureHandler failureHandler = new FailureHandler(dataSource, 10);
                requests[0] = dataSource.requester.request(owner, action, failureHandler).onErrorComplete(CompletionHandlers.REPORT).subscribe();
                formScreen.disposables.addAll(requests);
                return;
            }

            case 4: {
                CarFormScreen formScreen = screen;
                io.reactivex.disposables.Disposable[] requests = new io.reactivex.disposables.Disposable[1];
                FeatureController dataSource = formScreen.dataSource;
                RoutedPresenter owner = formScreen.carPhoto;
                // The vehicle is read when run executes, not when the runnable is made, so the
                // request uses the state's current vehicle. The cast assumes the screen's state is
                // a DriverPaymentState.
                Vehicle vehicle = ((DriverPaymentState) formScreen.getState()).vehicle;
                VehicleAction action = new VehicleAction(dataSource, vehicle);
                FailureHandler failureHandler = new FailureHandler(dataSource, 18);
                requests[0] = dataSource.requester.request(owner, action, failureHandler).onErrorComplete(CompletionHandlers.REPORT).subscribe();
                formScreen.disposables.addAll(requests);
                return;
            }

            default: {
                CarFormScreen formScreen = screen;
                // Reports the screen's dialogTitle under Source.RECOMMENDED; the NO_OP subscriber
                // ignores whatever the report emits.
                io.reactivex.disposables.Disposable[] requests = {formScreen.services.getAnalytics().report(Source.RECOMMENDED, formScreen.dialogTitle).subscribe(Subscribers.NO_OP)};
                formScreen.disposables.addAll(requests);
            }
        }
    }

    /**
     * Stores the mode to run; nothing checks it, so any int is accepted.
     */
    public ActionRunnable(CarFormScreen carFormScreen, int mode) {
        this.mode = mode;
        this.screen = carFormScreen;
    }
}
