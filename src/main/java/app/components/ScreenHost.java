/*
 * Gives a screen's components one place to reach the processor lease, the environment's settings,
 * the palette and a shared component. As the PresenterHost, it hands out the title and, on close,
 * records that the presenter is done and with which result. Nothing here sets closed back to
 * false.
 */
package app.components;

import app.processor.ProcessorLease;
import app.userinfo.PresenterHost;
import app.userinfo.ScreenPresenter;

/**
 * Hosts a screen's components: the lease they run on, the environment's settings and the colour
 * palette, and the component they share. It is the screen that shows a presenter: it gives the
 * title and closes, with the result, once the presenter is done.
 */
public class ScreenHost implements PresenterHost {
    public final ProcessorLease context;
    /**
     * The environment and appearance are created with the host, so their settings and palette
     * slots always exist but stay null until set.
     */
    public final Environment environment = new Environment();
    public final Appearance appearance = new Appearance();
    public Object sharedComponent;
    public String title;
    /** Whether the presenter shown is done, and its result. */
    public boolean closed;
    public boolean result;

    public ScreenHost(ProcessorLease context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void close(ScreenPresenter presenter, boolean result) {
        // The presenter argument is not kept. Only the done flag and the result are recorded, and
        // a later close overwrites the result.
        closed = true;
        this.result = result;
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
