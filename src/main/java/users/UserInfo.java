/*
 * Holds one User; MAPPER is the constructor as a Function, for mapping streams of users.
 */
package users;

import java.util.function.Function;

import domain.User;

/**
 * The user as the trip screens show it.
 */
public class UserInfo {
    /** Wraps a user. */
    public static final Function<User, UserInfo> MAPPER = UserInfo::new;

    public final User user;

    public UserInfo(User user) {
        this.user = user;
    }
}
