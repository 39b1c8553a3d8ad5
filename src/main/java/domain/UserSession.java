package domain;

/**
 * The driver's account as the server last confirmed it.
 */
public class UserSession {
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
