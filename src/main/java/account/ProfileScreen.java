/*
 * A screen contract that exposes the profile it shows, typed only as Object.
 */
package account;

/**
 * A screen that shows a driver's profile.
 */
public interface ProfileScreen {
    Object getProfile();
}
