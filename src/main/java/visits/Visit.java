package visits;

/**
 * A visit the back end knows of at a location.
 */
public class Visit {
}
