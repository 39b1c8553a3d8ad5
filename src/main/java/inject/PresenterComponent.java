package inject;

/**
 * What a presenter is handed at creation to bind its model from.
 */
public interface PresenterComponent {
}
