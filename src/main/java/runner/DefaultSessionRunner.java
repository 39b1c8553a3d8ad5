/*
 * Built with the queue settings, the interceptor registry and a listener, which it keeps in public
 * final fields.
 */
package runner;

import config.QueueSettings;
import pipeline.InterceptorRegistry;

/**
 * The session runner: a queue of the given size whose messages pass the registry's interceptors.
 */
public class DefaultSessionRunner implements SessionRunner {
    public final QueueSettings settings;
    public final InterceptorRegistry interceptors;
    /**
     * Typed as Object, so any listener is accepted here.
     */
    public final Object listener;

    public DefaultSessionRunner(QueueSettings settings, InterceptorRegistry interceptors, Object listener) {
        this.settings = settings;
        this.interceptors = interceptors;
        this.listener = listener;
    }
}
