/*
 * Holds the account as the server last confirmed it and converts between it and profile requests.
 * toRequest starts an edit from the saved name, avatar and emergency number. apply copies a saved
 * request back and marks that a profile now exists.
 */
package domain;

import java.util.ArrayList;
import java.util.List;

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
    /** The names of the driver's enabled order channels. */
    public List<String> channels = new ArrayList<>();
    /** The shift: the jobs the server saw paid, their distance (m) and earnings (cents), and since when (ms) the driver is online (0: unknown). */
    public int rides;
    public long distance;
    public long earned;
    public long onlineSince;

    /** A profile update that starts from the saved account. */
    public ProfileRequest toRequest() {
        // pending stays null; only the three profile fields are copied over.
        ProfileRequest request = new ProfileRequest();
        request.name = name;
        request.avatar = avatar;
        request.emergencyNumber = emergencyInternationalNumber;
        return request;
    }

    /** Takes over the profile the server saved. */
    public void apply(ProfileRequest saved) {
        // hasProfile becomes true even when the saved fields are null.
        hasProfile = true;
        name = saved.name;
        avatar = saved.avatar;
        emergencyInternationalNumber = saved.emergencyNumber;
    }
}
