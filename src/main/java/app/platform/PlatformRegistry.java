/*
 * Holds static state for platforms: a logger, a mutable map from integer keys to providers, and a
 * default provider set to PlatformProvider.DEFAULT_PROVIDER.
 */
package app.platform;

import com.lanviren.core.log.Logger;

import logging.LogFactory;

import java.util.HashMap;
import java.util.Map;

public class PlatformRegistry {
    public static final Logger LOGGER = LogFactory.getLogger(PlatformRegistry.class);
    public static Map<Integer, PlatformProvider> PLATFORMS = new HashMap<>();
    public static PlatformProvider DEFAULT_PLATFORM = PlatformProvider.DEFAULT_PROVIDER;
}
