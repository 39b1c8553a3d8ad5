/*
 * A sign-in screen contract whose listener hears the chosen method and the credentials, which may
 * be null.
 */
package app.auth;

import app.signin.SignInMethod;

/**
 * The sign-in screen.
 */
public interface CredentialsView {

    /** Told when the driver signs in with a method and its credentials (if any). */
    interface Listener {
        void onSignIn(SignInMethod method, Object credentials);
    }
}
