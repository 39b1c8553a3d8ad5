/*
 * Makes the actor for each new processor.
 */
package app.host;

import presentation.Actor;

/**
 * Builds the actor of each new processor.
 */
public interface ProcessorFactory {
    Actor createActor();
}
