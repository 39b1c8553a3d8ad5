package operations;

/**
 * An operation the user can choose from the settings list.
 */
public class Operation {
}
