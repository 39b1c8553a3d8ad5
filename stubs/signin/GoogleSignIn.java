package signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import io.reactivex.Single;

/**
 * Stands in for Google Sign-In (Google Play services' account chooser and ID token), which this
 * host lacks: it signs in the Google account this device has (its "com.google" account in the
 * device's account settings) and fails when the device has none.
 */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /** The device's Google account. */
    public static Single<String> signIn(Context context) {
        return Single.fromCallable(() -> {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length == 0) {
                throw new IllegalStateException("No Google account on this device");
            }
            // Returns the first account's name, unlike Google Sign-In, which lets the user choose
            // one.
            return accounts[0].name;
        });
    }
}
