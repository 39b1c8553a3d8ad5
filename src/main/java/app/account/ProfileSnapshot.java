/*
 * A mutable profile holder that is also a PendingRequest; copy builds a new snapshot with the same
 * field values.
 */
package app.account;

import domain.PendingRequest;

/**
 * A saved copy of the driver's profile: names, e-mail, licence, avatar and car.
 */
public class ProfileSnapshot implements PendingRequest {
    public String name;
    public String lastName;
    public String email;
    public String fullName;
    public String licenseNumber;
    public String avatarData;
    public CarInfo car;

    public ProfileSnapshot copy() {
        ProfileSnapshot copy = new ProfileSnapshot();
        copy.name = name;
        copy.lastName = lastName;
        copy.email = email;
        copy.fullName = fullName;
        copy.licenseNumber = licenseNumber;
        copy.avatarData = avatarData;
        // The car is shared, not copied, so changing a field of the copy's car also changes the
        // original's car. Strings are immutable and need no copy.
        copy.car = car;
        return copy;
    }

    @Override
    public String toString() {
        return "ProfileSnapshot{name=" + name + ", lastName=" + lastName + ", email=" + email + ", fullName=" + fullName
                + ", licenseNumber=" + licenseNumber + ", avatarData=" + avatarData + ", car=" + car + "}";
    }
}
