/*
 * An immutable pair of the sign-in method used and the account it vouched for, sent to sign the
 * driver in.
 */
package domain;

import app.signin.SignInMethod;

/**
 * Asks the server to sign the driver in with the account a sign-in method vouched for.
 */
public class SignIn {
    public final SignInMethod method;
    public final String account;

    public SignIn(SignInMethod method, String account) {
        this.method = method;
        this.account = account;
    }
}
