package app.profile;

/**
 * Supplies a CarFormView (the side menu) through getSideMenu. RoutedPresenter requires its view to implement this.
 */
public interface RouterHolder {
    CarFormView getSideMenu();
}
