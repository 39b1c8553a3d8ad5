/*
 * Maps the server's ErrorInfo on a verification code to a new UserUpdate that carries that same
 * error. apply uses nothing but its argument, so the stored lookup does not change the result.
 */
package mapping;

import app.userinfo.UserInfoController;
import domain.ErrorInfo;
import domain.UserUpdate;
import io.reactivex.functions.Function;

/**
 * Turns the server's verdict on a verification code into the lookup's result.
 */
public final class ResultMapper implements Function<ErrorInfo, UserUpdate> {
    public final UserInfoController.NumberLookup lookup;

    public ResultMapper(UserInfoController.NumberLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    public UserUpdate apply(ErrorInfo error) {
        return new UserUpdate(error);
    }
}
