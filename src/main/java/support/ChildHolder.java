/*
 * Keeps only whether the child screen is visible; the actor and child manager types are parameters
 * without fields.
 */
package support;

import presentation.Actor;
import presentation.ChildManager;

/**
 * Holds the child screen shown inside a presenter's screen, and whether it is visible.
 */
public class ChildHolder<TActor extends Actor, TChildManager extends ChildManager> {
    public boolean visible;
}
