/*
 * Lists the ways to sign in; Google is the only one.
 */
package app.signin;

/**
 * How the driver signs in.
 */
public enum SignInMethod {
    Google
}
