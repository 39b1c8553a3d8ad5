/*
 * Maps a job to an observable of its later versions; both are untyped.
 */
package app.session;

import io.reactivex.Observable;

/**
 * Gives a job's later versions.
 */
public interface JobSource {
    Observable<Object> observeJob(Object job);
}
