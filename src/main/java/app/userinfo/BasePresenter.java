package app.userinfo;

import app.account.ProfileSnapshot;
import app.dispatch.DriverPaymentState;
import app.image.ProfileImage;
import app.processor.ProcessorLease;
import app.screen.ScreenAction;
import app.screen.ScreenArgs;
import app.screen.ScreenController;
import domain.ErrorInfo;
import io.reactivex.disposables.Disposable;
import presentation.Actor;
import presentation.ChildManager;

/**
 * The presenter of a screen that edits the driver's data through the actor.
 */
public abstract class BasePresenter<TActor extends Actor, TChildManager extends ChildManager, TView> extends ScreenPresenter<TView> {
    public boolean readOnlyState;
    public Disposable saveDisposable;

    public BasePresenter(ProcessorLease<TActor, TChildManager> lease) {
        super(lease);
    }

    @Override
    @SuppressWarnings("unchecked")
    public TActor getState() {
        return (TActor) processor.actor;
    }

    public void setReadOnly(boolean value) {
        readOnlyState = value;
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
        setReadOnly(true);
        saveDisposable = ((DriverPaymentState) getState()).saveProfile(profile).subscribe(() -> close(true), error -> {
            logger.error(error, "Profile update failed.");
            setReadOnly(false);
            onUpdateProfileError(ErrorInfo.SAVE_FAILED);
        });
        disposables.add(saveDisposable);
    }

    /** The picked image arrives here; null removes it. */
    public void setProfileImage(ProfileImage image) {
    }

    public void onUpdateProfileError(ErrorInfo error) {
    }

    public ScreenController<TView, ?, ?> createController(ScreenArgs args) {
        return null;
    }

    /** An action the view sent through the screen controller. */
    public void onScreenAction(ScreenAction action) {
    }
}
