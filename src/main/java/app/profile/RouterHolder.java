package app.profile;

/**
 * Supplies a CarFormView through getRouter. RoutedPresenter requires its view to implement this.
 */
public interface RouterHolder {
    CarFormView getRouter();
}
