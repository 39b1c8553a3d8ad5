/*
 * Callback interface for code that must react when a task finishes.
 */
package app.tasks;

/**
 * Told when its task has finished.
 */
public interface TaskHandler {
    void onFinished();
}
