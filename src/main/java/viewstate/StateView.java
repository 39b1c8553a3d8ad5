package viewstate;

/**
 * A view that shows the states its presenter renders.
 */
public interface StateView {
}
