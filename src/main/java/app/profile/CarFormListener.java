package app.profile;

/**
 * Listens to the car form (the side menu); the screen keeps one but nothing calls it yet.
 */
public interface CarFormListener {
}
