package domain;

/**
 * A user's details as the user info screens edit them.
 */
public class User {
}
