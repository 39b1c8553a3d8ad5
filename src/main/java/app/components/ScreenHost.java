package app.components;

import app.processor.ProcessorLease;

/**
 * Hosts a screen's components: the lease they run on, the environment's settings and the colour
 * palette, and the component they share.
 */
public class ScreenHost {
    public final ProcessorLease context;
    public final Environment environment = new Environment();
    public final Appearance appearance = new Appearance();
    public Object sharedComponent;

    public ScreenHost(ProcessorLease context) {
        this.context = context;
    }

    /** The environment the screen runs in. */
    public static class Environment {
        public final Configuration configuration = new Configuration();
    }

    /** The environment's configuration. */
    public static class Configuration {
        public Object settings;
    }

    /** The screen's look. */
    public static class Appearance {
        public Object palette;
    }
}
