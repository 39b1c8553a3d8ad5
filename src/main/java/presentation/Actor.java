package presentation;

/**
 * The actor behind the screens: it holds the driver's session and talks to the back end.
 */
public abstract class Actor<TLocalizationManager> {
}
