/*
 * Takes an Actor in its constructor but stores nothing from it.
 */
package app.presentation;

import presentation.Actor;

public class ModuleStub {
    public ModuleStub(Actor<?> actor) {
    }
}
