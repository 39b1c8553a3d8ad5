/*
 * A navigation target is known only by its string key.
 */
package app.navigation;

/**
 * A place the app can navigate to, by its key.
 */
public interface Destination {
    String getKey();
}
