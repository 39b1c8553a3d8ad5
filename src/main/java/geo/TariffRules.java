/*
 * Decides from a tariff whether the pick-up location is needed.
 */
package geo;

import protocol.Tariff;

/**
 * Rules of the tariffs.
 */
public final class TariffRules {
    private TariffRules() {
    }

    /** A tariff without a fixed price is metered from the pick-up, so it needs the address. */
    public static boolean needsLocation(Tariff tariff) {
        // A null tariff needs no location, and any non-null fixedPrice also gives false.
        return tariff != null && tariff.fixedPrice == null;
    }
}
