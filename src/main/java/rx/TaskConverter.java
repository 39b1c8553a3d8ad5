/*
 * A static adapter from a Play services Task to an RxJava Single.
 */
package rx;

import com.google.android.gms.tasks.Task;

import io.reactivex.Single;

/**
 * Turns a Play services task into a Single.
 */
public final class TaskConverter {
    private TaskConverter() {
    }

    public static <T> Single<T> toSingle(Task<T> task) {
        // Runnable::run runs the completion listener directly on the thread that delivers it. Each
        // subscription adds its own listener to the same task.
        return Single.create(emitter -> task.addOnCompleteListener(Runnable::run, done -> {
            if (done.isSuccessful()) {
                emitter.onSuccess(done.getResult());
            } else {
                emitter.onError(done.getException());
            }
        }));
    }
}
