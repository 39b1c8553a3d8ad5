/*
 * Reports full platform support: the three checks are fixed to full, and a platform is looked up
 * by id in the registry.
 */
package support;

import app.platform.PlatformProvider;
import app.platform.PlatformRegistry;
import app.platform.PlatformSupport;

/**
 * Full support: the platform registered under the id, else the default one.
 */
public final class FullSupport implements PlatformSupport {
    @Override
    public PlatformProvider getPlatform(int i) {
        PlatformProvider provider = PlatformRegistry.PLATFORMS.get(i);
        // An id missing from the registry falls back to the default platform, so this never
        // returns the registry's null.
        return provider != null ? provider : PlatformRegistry.DEFAULT_PLATFORM;
    }

    @Override
    public boolean isFullySupported() {
        return true;
    }

    @Override
    public boolean isPartiallySupported() {
        return false;
    }

    @Override
    public boolean isUnsupported() {
        return false;
    }
}
