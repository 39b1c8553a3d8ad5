/*
 * Screen side of a presenter: gives its title and closes when told.
 */
package app.userinfo;

/**
 * The screen that shows a presenter: it gives its title and closes when the presenter is done.
 */
public interface PresenterHost {
    String getTitle();

    void close(ScreenPresenter presenter, boolean result);
}
