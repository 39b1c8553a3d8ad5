/*
 * Platform provider that reports itself ready and answers SUPPORT_FULL.
 */
package providers;

import app.platform.PlatformProvider;
import app.platform.PlatformSupport;

/**
 * The platform that is present: ready, and fully supported at every level.
 */
public final class DefaultProvider implements PlatformProvider {
    @Override
    public PlatformSupport getProvider(int i) {
        return PlatformSupport.SUPPORT_FULL;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
