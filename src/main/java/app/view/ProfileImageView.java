/*
 * The contract of the profile screen: it picks images and gives the image and thumbnail addresses
 * and the caption it shows.
 */
package app.view;

import app.base.ActivityContract;
import app.userinfo.ImageSourcePicker;

/**
 * The view of the driver's profile (licence, name and avatar).
 */
public interface ProfileImageView extends ActivityContract, ImageSourcePicker {
    String getImageUrl();

    String getThumbnailUrl();

    String getCaption();
}
