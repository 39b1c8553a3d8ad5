/*
 * Callback interface with the same single finish notification as TaskHandler.
 */
package app.tasks;

/**
 * Watches a task and is told when it has finished.
 */
public interface TaskObserver {
    void onFinished();
}
