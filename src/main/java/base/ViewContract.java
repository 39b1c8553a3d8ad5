package base;

/**
 * The root of the view contracts that presenters drive.
 */
public interface ViewContract {
}
