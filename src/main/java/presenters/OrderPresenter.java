/*
 * Holds a presenter's state object, final and public, whose blocked flag starts false.
 */
package presenters;

/**
 * The presenter of an order; a blocked presenter takes no more order updates.
 */
public class OrderPresenter {
    public final State state = new State();

    /** The presenter's state. */
    public static class State {
        public boolean blocked;
    }
}
