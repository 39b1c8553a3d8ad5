package runner;

/**
 * Runs a session's message queue.
 */
public interface SessionRunner {
}
