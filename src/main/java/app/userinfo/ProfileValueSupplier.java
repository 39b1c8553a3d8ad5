/*
 * Reads one property of a ProfileSource on each get() call, chosen by the kind fixed at
 * construction. Nothing is cached, so every call reflects the source's value at that moment.
 */
package app.userinfo;

import java.util.function.Supplier;
import profile.ProfileSource;

public final class ProfileValueSupplier implements Supplier {

    public final ProfileSource source;
    public final int kind;

    public ProfileValueSupplier(ProfileSource profileSource, int i) {
        this.kind = i;
        // The switch has only a default branch, so every kind stores the source the same way and
        // the kind matters only in get().
        switch (i) {
            default:
                this.source = profileSource;
                return;
        }
    }

    @Override
    public final Object get() {
        // Kinds 0 to 28 map to getters. Several kinds share one getter: 7, 9, 13, 14 and 24 all
        // return getLanguage(). Any kind outside 0 to 28, negatives included, falls to
        // getDefault(); for example, kind 29 or kind -1 both return the default.
        switch (this.kind) {
            case 0:
                return this.source.isEnabled();
            case 1:
                return this.source.getId();
            case 2:
                return this.source.getFirstName();
            case 3:
                return this.source.getLastName();
            case 4:
                return this.source.getEmail();
            case 5:
                return this.source.getPhone();
            case 6:
                return this.source.getCountry();
            case 7:
                return this.source.getLanguage();
            case 8:
                return this.source.getAvatar();
            case 9:
                return this.source.getLanguage();
            case 10:
                return this.source.getPhoneCode();
            case 11:
                return this.source.getBirthDate();
            case 12:
                return this.source.getGender();
            case 13:
                return this.source.getLanguage();
            case 14:
                return this.source.getLanguage();
            case 15:
                return this.source.getAddress();
            case 16:
                return this.source.getCity();
            case 17:
                return this.source.getZip();
            case 18:
                return this.source.getState();
            case 19:
                return this.source.getToken();
            case 20:
                return this.source.getLocale();
            case 21:
                return this.source.getTimeZone();
            case 22:
                return this.source.getCurrency();
            case 23:
                return this.source.getRegion();
            case 24:
                return this.source.getLanguage();
            case 25:
                return this.source.getPostalCode();
            case 26:
                return this.source.getUrl();
            case 27:
                return this.source.getCreated();
            case 28:
                return this.source.getUpdated();
            // Reached for every kind without its own case.
            default:
                return this.source.getDefault();
        }
    }

}
