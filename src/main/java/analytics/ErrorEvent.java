/*
 * Wraps an ErrorInfo for analytics; its text is the error's own string, or null as text when no
 * error is held.
 */
package analytics;

import domain.ErrorInfo;

/**
 * The error an analytics event reports.
 */
public class ErrorEvent {
    public final ErrorInfo error;

    public ErrorEvent(ErrorInfo error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return String.valueOf(error);
    }
}
