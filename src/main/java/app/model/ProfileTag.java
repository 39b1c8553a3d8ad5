/*
 * A named option the driver can tick on the car.
 */
package app.model;

/**
 * An option the driver ticks on the car (for example "child seat").
 */
public class ProfileTag {
    public final String name;

    public ProfileTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the bare name, so anything that shows the tag through toString() shows just that
        // name.
        return name;
    }
}
