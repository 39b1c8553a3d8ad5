/*
 * A plain holder for an operation's name, fixed when it is constructed.
 */
package operations;

/**
 * An operation the user can choose from the settings list, by its name.
 */
public class Operation {
    public final String name;

    public Operation(String name) {
        this.name = name;
    }
}
