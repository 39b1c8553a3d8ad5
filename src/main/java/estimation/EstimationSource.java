/*
 * Keeps the current tariff in a public field, which getTariff returns.
 */
package estimation;

import protocol.Tariff;

/**
 * Estimates trips with the current tariff.
 */
public class EstimationSource {
    public Tariff tariff;

    public Tariff getTariff() {
        return tariff;
    }
}
