/*
 * Reports partial or no support from a level number; a level other than 0 or 1 is neither partial
 * nor unsupported, and never full.
 */
package support;

import app.platform.PlatformProvider;
import app.platform.PlatformSupport;

/**
 * Partial (level 1) or no (level 0) support.
 */
public final class LevelSupport implements PlatformSupport {
    public final int level;

    public LevelSupport(int level) {
        this.level = level;
    }

    @Override
    public PlatformProvider getPlatform(int i) {
        // At level 0 no platform is given; at any other level the lookup is left to SUPPORT_FULL.
        return isUnsupported() ? PlatformProvider.NONE_PROVIDER : SUPPORT_FULL.getPlatform(i);
    }

    @Override
    public boolean isFullySupported() {
        return false;
    }

    @Override
    public boolean isPartiallySupported() {
        return level == 1;
    }

    @Override
    public boolean isUnsupported() {
        return level == 0;
    }
}
