/*
 * Describes a platform's support level, with a lookup back to a provider by integer, plus three
 * shared constants: full support, partial at level 1 and none at level 0.
 */
package app.platform;

import support.FullSupport;
import support.LevelSupport;

public interface PlatformSupport {
    public static final PlatformSupport SUPPORT_FULL = new FullSupport();
    public static final PlatformSupport SUPPORT_PARTIAL = new LevelSupport(1);
    public static final PlatformSupport SUPPORT_NONE = new LevelSupport(0);

    PlatformProvider getPlatform(int i);

    boolean isFullySupported();

    boolean isPartiallySupported();

    boolean isUnsupported();
}
