/*
 * Serves as both an error consumer and an error fallback for a number lookup's result stream.
 */
package app.userinfo;

import domain.UserUpdate;
import failure.Verification;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * The error steps of a contact verification: kind 0 reports the failed request to the lookup,
 * kind 1 ends the result stream without the error, which was reported already.
 */
public final class LookupCallback implements Consumer<Throwable>, Function<Throwable, Observable<UserUpdate>> {
    public final UserInfoController.NumberLookup lookup;
    public final int kind;

    public LookupCallback(UserInfoController.NumberLookup lookup, int kind) {
        this.lookup = lookup;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        // Wraps the error as a verification failure and passes the original throwable alongside
        // it.
        lookup.onFailure(Verification.Failure.of(error), error);
    }

    @Override
    public Observable<UserUpdate> apply(Throwable error) {
        // Replaces the failing stream with an empty one, so subscribers see completion with no
        // value and no error.
        return Observable.empty();
    }
}
