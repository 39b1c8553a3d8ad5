/*
 * Supplies the profile update error message lazily, asking the presenter's navigator each time get
 * is called, so the text is read when the dialog shows it.
 */
package app.userinfo;

import java.util.function.Supplier;

import domain.ErrorInfo;

/**
 * The message of the profile update error dialog.
 */
public final class ErrorMessageSupplier implements Supplier<String> {
    public final ScreenPresenter presenter;
    public final ErrorInfo error;

    public ErrorMessageSupplier(ScreenPresenter presenter, ErrorInfo error) {
        this.presenter = presenter;
        this.error = error;
    }

    @Override
    public String get() {
        return presenter.getNavigation().profileErrorMessage(error);
    }
}
