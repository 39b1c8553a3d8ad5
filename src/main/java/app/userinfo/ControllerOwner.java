/*
 * Gives access to a presenter and its currently active screen controller.
 */
package app.userinfo;

/**
 * Owns a presenter and the screen controller that is active in it.
 */
public interface ControllerOwner {
    ScreenPresenter getPresenter();

    Object getActiveController();
}
