/*
 * Mutable user fields that the info screens edit, with free-form string maps for properties and
 * metadata.
 */
package domain;

import java.util.Map;

/**
 * A user's details as the user info screens edit them; the avatar is the encoded image.
 */
public class User {
    public String name;
    public String avatar;
    public String phone;
    public String email;
    public Map<String, String> properties;
    public Map<String, String> metadata;
}
