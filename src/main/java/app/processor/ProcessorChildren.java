/*
 * Holds one interceptor registry, created with the object, which the processor passes to its actor
 * when attaching services.
 */
package app.processor;

import pipeline.InterceptorRegistry;
import presentation.Actor;
import presentation.ChildManager;

/**
 * The services a processor hands its actor: the interceptors of its session messages.
 */
public class ProcessorChildren<TActor extends Actor<?>, TChildManager extends ChildManager> {
    public final InterceptorRegistry interceptorRegistry = new InterceptorRegistry();
}
