/*
 * Base of a lookup that tracks only a started flag; subclasses supply the search for a code and
 * the handlers for a typed failure and for a general one.
 */
package support;

import domain.UserUpdate;
import failure.Verification;
import io.reactivex.Observable;

/**
 * A contact verification: once started, the code the driver got is checked by search(code) until
 * it is stopped.
 */
public abstract class LookupBase {
    public boolean started;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public abstract Observable<UserUpdate> search(String code);

    public abstract void onFailure(Verification.Failure failure, Throwable err);

    public abstract void onGeneralFailure();
}
