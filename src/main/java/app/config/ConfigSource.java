/*
 * Looks up a configuration string by its key.
 */
package app.config;

/**
 * Where the app's configuration values come from, by key.
 */
public interface ConfigSource {
    String getString(String key);
}
