/*
 * Keeps one shared exception value that signals a failed in-app update.
 */
package app.core;

/**
 * Runs the Play in-app update; FunctionAdapter kind 2 reads its activity results.
 */
public class InAppUpdater {
    public static final Throwable FAILURE = new Exception("In-app update failed.");
}
