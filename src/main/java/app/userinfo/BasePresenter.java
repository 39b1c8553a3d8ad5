/*
 * Extends the screen presenter with editing: a read-only flag that re-pushes bindings on each
 * change, saves of the profile or account through the actor that lock the form while running, and
 * ways to leave the screen with a result. Save subscriptions go into the presenter's disposables,
 * so closing the screen drops any save still running. Subclasses fill the empty hooks for errors,
 * images, actions and toggles.
 */
package app.userinfo;

import app.account.ProfileSnapshot;
import app.base.ActivityContract;
import app.dispatch.DriverPaymentState;
import app.image.ProfileImage;
import app.processor.ProcessorLease;
import app.screen.ScreenAction;
import app.screen.ScreenArgs;
import app.screen.ScreenController;
import domain.ErrorInfo;
import domain.PendingRequest;
import domain.ProfileRequest;
import io.reactivex.disposables.Disposable;
import presentation.Actor;
import presentation.ChildManager;
import support.Lifecycle;

/**
 * The presenter of a screen that edits the driver's data through the actor.
 */
public abstract class BasePresenter<TActor extends Actor, TChildManager extends ChildManager, TView> extends ScreenPresenter<TView> {
    public boolean readOnlyState;
    public Disposable saveDisposable;
    /** The running account update, if any. */
    public Disposable requestSubscription;
    public final Lifecycle lifecycle = new Lifecycle();
    /** The transition the screen leaves with. */
    public ActivityContract.EditMode mode;
    public boolean busy;

    public BasePresenter(ProcessorLease<TActor, TChildManager> lease) {
        super(lease);
    }

    @Override
    @SuppressWarnings("unchecked")
    public TActor getState() {
        // Unchecked cast; an actor of another type fails only where the result is used.
        return (TActor) processor.actor;
    }

    public void setReadOnly(boolean value) {
        readOnlyState = value;
        // Every change re-pushes all binding sets, so widgets can follow isEditable.
        refresh();
    }

    public boolean isEditable() {
        return !readOnlyState;
    }

    /**
     * Saves the profile through the actor (the callers pass no extras); the screen closes with
     * true once it is saved, and an error goes to onUpdateProfileError.
     */
    public void updateProfile(ProfileSnapshot profile, Object... extras) {
        // Locks the form first. On success the screen closes with true and stays locked; on
        // failure it is unlocked before the error hook runs. Requires the actor to be a
        // DriverPaymentState.
        setReadOnly(true);
        saveDisposable = ((DriverPaymentState) getState()).saveProfile(profile).subscribe(() -> close(true), error -> {
            logger.error(error, "Profile update failed.");
            setReadOnly(false);
            onUpdateProfileError(ErrorInfo.SAVE_FAILED);
        });
        disposables.add(saveDisposable);
    }

    /**
     * Saves the account (its name and avatar, and the screen's pending change) on the server; the
     * screen moves on once it is saved, and an error goes to onUpdateProfileError.
     */
    public void submitChanges(PendingRequest pending, String name, String avatar, Object extra) {
        // Starts from the session's request and overwrites only name, avatar and pending, so every
        // other field keeps what toRequest gave.
        ProfileRequest request = getState().getSession().toRequest();
        request.name = name;
        request.avatar = avatar;
        request.pending = pending;
        showProgress();
        // On success, setActive(true) closes the screen with true. On failure the form is unlocked
        // and the error hook runs.
        requestSubscription = getState().updateProfile(request).subscribe(saved -> {
            hideProgress();
            setActive(true);
        }, error -> {
            logger.error((Throwable) error, "Account update failed.");
            hideProgress();
            onUpdateProfileError(ErrorInfo.SAVE_FAILED);
        });
        disposables.add(requestSubscription);
    }

    public void showProgress() {
        setReadOnly(true);
    }

    public void hideProgress() {
        setReadOnly(false);
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /** Moves on from the screen: true once its work is done, false to go back. */
    public void setActive(boolean isActive) {
        // Records the result that complete will use and closes at once with it.
        active = isActive;
        close(isActive);
    }

    /** Leaves the screen the way mode says, as setActive chose. */
    public void complete() {
        // Uses active, which onStart sets true and which onStop and setActive(false) set false.
        close(active);
    }

    @Override
    public void close(boolean result) {
        // Stops the lifecycle before the base close releases the processor.
        lifecycle.stop();
        super.close(result);
    }

    /** The view is told the last toggle states again on each attach. */
    @Override
    public void attachView(TView view) {
        super.attachView(view);
        // Runs after the base attach has run queued calls and pushed bindings, so the restored
        // toggles are applied after that push.
        restoreToggles();
    }

    public void restoreToggles() {
    }

    /** A contact could not be verified. */
    public void onVerificationFailed(ErrorInfo error) {
    }

    /** Takes the controller built for the screen. */
    public <C extends ScreenController<TView, ?, ?>> C buildScreen(C controller) {
        return controller;
    }

    /** The picked image arrives here; null removes it. */
    public void setProfileImage(ProfileImage image) {
    }

    public void onUpdateProfileError(ErrorInfo error) {
    }

    public ScreenController<TView, ?, ?> createController(ScreenArgs args) {
        // By default no controller is built; screens that need one override this.
        return null;
    }

    /** An action the view sent through the screen controller. */
    public void onScreenAction(ScreenAction action) {
    }
}
