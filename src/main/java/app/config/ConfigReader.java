/*
 * Holds the configuration source that a screen's settings are read from.
 */
package app.config;

/**
 * Reads a screen's configuration from its source.
 */
public class ConfigReader {
    public final ConfigSource source;

    public ConfigReader(ConfigSource source) {
        this.source = source;
    }
}
