package domain;

import app.driver.DriverStatus;

/**
 * The driver's account as the server last confirmed it.
 */
public class UserSession {
    /** The id of the session the server opened. */
    public String id;
    /** The driver's work status as the server answers it. */
    public DriverStatus status = DriverStatus.OFFLINE;
    /** Whether the driver takes scheduled jobs while offline. */
    public boolean receiveJobsOffline;
    /** The radius, in kilometres, within which the driver is offered jobs. */
    public int radius;
    public boolean hasProfile;
    public String name;
    public String avatar;
    public String emergencyInternationalNumber;

    /** A profile update that starts from the saved account. */
    public ProfileRequest toRequest() {
        ProfileRequest request = new ProfileRequest();
        request.name = name;
        request.avatar = avatar;
        request.emergencyNumber = emergencyInternationalNumber;
        return request;
    }

    /** Takes over the profile the server saved. */
    public void apply(ProfileRequest saved) {
        hasProfile = true;
        name = saved.name;
        avatar = saved.avatar;
        emergencyInternationalNumber = saved.emergencyNumber;
    }
}
