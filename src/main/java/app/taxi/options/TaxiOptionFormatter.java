/*
 * Formats a TaxiOption as a localized label by mapping the first nine ordinals to string resources
 * and reading them through getString. Any later option falls back to its enum toString.
 */
package app.taxi.options;

import android.content.res.Resources;

import movi.taxi.club.conductor.R;

import format.ResourceFormatter;

import model.TaxiOption;

public class TaxiOptionFormatter
extends ResourceFormatter {
    @Override
    public String format(Object o) {
        // The argument must be a TaxiOption; any other object fails this cast.
        Enum option = (TaxiOption) o;
        int n;
        // Matching is by ordinal, so the cases depend on the constant order in TaxiOption. For
        // example, ordinal 2 gives the non-smoking string, and ordinal 9 would give the option's
        // toString.
        switch (option.ordinal()) {
            case 0: {
                n = R.string.TaxiOption_AcceptCreditCards;
                break;
            }
            case 1: {
                n = R.string.TaxiOption_AirCondition;
                break;
            }
            case 2: {
                n = R.string.TaxiOption_NonSmoking;
                break;
            }
            case 3: {
                n = R.string.TaxiOption_SmokingAllowed;
                break;
            }
            case 4: {
                n = R.string.TaxiOption_ExtraLuggageSpace;
                break;
            }
            case 5: {
                n = R.string.TaxiOption_ChildSeat;
                break;
            }
            case 6: {
                n = R.string.TaxiOption_DisabledPeople;
                break;
            }
            case 7: {
                n = R.string.TaxiOption_PetsAllowed;
                break;
            }
            case 8: {
                n = R.string.TaxiOption_BikeMount;
                break;
            }
            default: {
                return option.toString();
            }
        }
        return this.getString(n);
    }

    public TaxiOptionFormatter(Resources resources) {
        super(resources);
    }
}
