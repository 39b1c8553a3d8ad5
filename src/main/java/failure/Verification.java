/*
 * A holder with no instances for the Failure enum, which sorts a verification error into network
 * or general.
 */
package failure;

import java.io.IOException;

/**
 * Contact verification by a code sent to the new phone number or e-mail address.
 */
public final class Verification {
    private Verification() {
    }

    /** Why a verification could not be done. */
    public enum Failure {
        NETWORK,
        GENERAL;

        /** A failed connection counts as NETWORK, anything else as GENERAL. */
        public static Failure of(Throwable error) {
            // Example: a SocketTimeoutException, which is an IOException subclass, gives NETWORK;
            // an IllegalStateException gives GENERAL.
            return error instanceof IOException ? NETWORK : GENERAL;
        }
    }
}
