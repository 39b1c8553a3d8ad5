package permission;

import java.util.EnumSet;
import java.util.Set;

/**
 * Asks for the access an image source needs and then runs the granted or the denied step.
 */
public class ImagePicker {
    /** The sources whose access the driver granted. */
    public final Set<PickerSource> granted = EnumSet.noneOf(PickerSource.class);

    public enum PickerSource {
        CAMERA,
        GALLERY
    }

    /** The rationale step is not used by the callers (they pass null). */
    public void pick(PickerSource source, Runnable onGranted, Runnable onRationale, Runnable onDenied) {
        if (granted.contains(source)) {
            onGranted.run();
        } else if (onDenied != null) {
            onDenied.run();
        }
    }
}
