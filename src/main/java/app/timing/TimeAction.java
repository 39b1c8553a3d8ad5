/*
 * Action run when a duration request finishes; it clears the repository's pending request so none
 * appears open.
 */
package app.timing;

import io.reactivex.functions.Action;

/**
 * Ends the pending custom duration request.
 */
public class TimeAction implements Action {
    public final TimeRepository repository;
    public final int kind;

    public TimeAction(TimeRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void run() {
        repository.service.pending = null;
    }
}
