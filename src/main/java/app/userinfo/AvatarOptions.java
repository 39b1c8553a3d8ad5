package app.userinfo;

/**
 * The avatar options a view offers: the image sources of ImageSourcePicker.
 */
public interface AvatarOptions extends ImageSourcePicker {
}
