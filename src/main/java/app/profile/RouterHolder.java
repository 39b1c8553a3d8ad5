package app.profile;

/**
 * Supplies a CarFormView through getMapController. RoutedPresenter requires its view to implement this.
 */
public interface RouterHolder {
    CarFormView getMapController();
}
