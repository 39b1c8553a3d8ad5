/*
 * bindModel builds the payment delegate. onViewAttached fills in the passenger and subscribes to
 * the payment's status. onScreenAction either keeps the chosen stars or sends them. Both later
 * steps use the delegate, so bindModel must run before the view attaches. Every subscription is
 * added to the base presenter's disposables.
 */
package paymentstatus;

import java.util.Optional;

import app.actions.RatingCommand;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.MultiFunction;
import app.dispatch.Order;
import app.payments.PaymentStateDelegate;
import app.processor.ComponentFactory;
import app.processor.ProcessorLease;
import app.profile.BaseScreenPresenter;
import app.screen.ScreenAction;
import app.trips.StoreReviewLauncher;
import app.trips.TripRxFunctions;
import domain.PaymentChange;
import events.Event;
import images.ImageSource;
import inject.PresenterComponent;

/**
 * The payment status screen's component: the payment's outcome as the server keeps it and the
 * passenger, whom the driver rates in whole stars; the server keeps the rating, then the in-app
 * review is asked for (the launcher counts the attempt at the next start) and the screen closes.
 */
public class PaymentStatusPresenter extends BaseScreenPresenter<DriverPaymentStatusView> {
    public final Order job;
    public final StoreReviewLauncher reviews;
    public PaymentStateDelegate delegate;
    /**
     * Stays at zero until the driver picks stars, and while it is zero the rate button stays
     * disabled.
     */
    public int rating;

    public PaymentStatusPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, Order job, StoreReviewLauncher reviews) {
        super(lease);
        this.job = job;
        this.reviews = reviews;
    }

    @Override
    public void bindModel(PresenterComponent model) {
        delegate = (PaymentStateDelegate) new ComponentFactory(getState()).get();
    }

    @Override
    public void onViewAttached(DriverPaymentStatusView view) {
        super.onViewAttached(view);
        view.getPassengerName().setValue(job.client.name);
        view.getAvatar().setValue(ImageSource.fromUrl(job.client.photoUrl));
        // Each change in stars becomes a screen action and goes through onScreenAction like any
        // other action.
        view.getRating().setListener(stars -> onScreenAction((ScreenAction) MultiFunction.SET_RATING_ACTION.apply(Optional.of(stars))));
        // Because rating is a field, a view attached again keeps the button state for stars picked
        // earlier.
        view.getRateButton().setEnabled(rating > 0);
        view.getRateButton().setListener(() -> onScreenAction((ScreenAction) TripRxFunctions.RATE_PASSENGER_ACTION.apply(new Event())));
        view.getToolbarRightButton().setListener(this::close);
        // This change carries only the job id and no rating. Each fare that arrives updates the
        // icon and the status text, which is taken from the navigation.
        disposables.add(delegate.change(new PaymentChange(job.id)).subscribe(fare -> {
            view.getStatusIcon().setValue(fare.status);
            view.getStatusText().setValue(getNavigation().paymentText(fare.status));
        }));
    }

    /** A rating is kept until the driver sends it; once the server keeps it, the review is asked for. */
    @Override
    public void onScreenAction(ScreenAction action) {
        // Only SET_RATING is handled apart; every other action type sends the kept rating.
        if (action.type == RatingCommand.Type.SET_RATING) {
            // The payload must be an Integer here, or the cast throws.
            rating = (Integer) action.payload;
            getView().getRateButton().setEnabled(rating > 0);
            return;
        }
        PaymentChange change = new PaymentChange(job.id);
        change.rating = rating;
        disposables.add(delegate.change(change).subscribe(fare -> {
            // The current clock time is written as a string under store_review_was_launched_tag
            // before the review is asked for. Either outcome of the review then closes the screen.
            reviews.settings.preferences.edit().putString("store_review_was_launched_tag", String.valueOf(reviews.clock.now())).apply();
            getView().requestReview(this::close, this::close);
        }));
    }
}
