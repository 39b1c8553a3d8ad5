/*
 * Non-instantiable holder for the SocialNetwork enum; the private constructor blocks creating
 * instances.
 */
package profile;

/**
 * A user's links to social networks.
 */
public final class UserSocialLinks {
    private UserSocialLinks() {
    }

    /** The social networks, in the order the screens show them. */
    public enum SocialNetwork {
        FACEBOOK,
        TWITTER,
        INSTAGRAM,
        VK
    }
}
