/*
 * Maps a contact type to its server string: EMAIL gives "email", and every other type, null
 * included, gives "phone".
 */
package codec;

import domain.ContactType;

/**
 * Names a contact type the way the server's verification expects it.
 */
public final class RegionMapper {
    private RegionMapper() {
    }

    public static String map(ContactType type) {
        return type == ContactType.EMAIL ? "email" : "phone";
    }
}
