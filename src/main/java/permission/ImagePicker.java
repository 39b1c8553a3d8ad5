package permission;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Asks for the access an image source needs and then runs the granted or the denied step.
 */
public class ImagePicker {
    /** The sources whose access the driver granted. */
    public final Set<PickerSource> granted = EnumSet.noneOf(PickerSource.class);
    /** The sources whose access was asked for. */
    public final Set<PickerSource> requested = EnumSet.noneOf(PickerSource.class);

    public enum PickerSource {
        CAMERA,
        GALLERY,
        CALL_PHONE
    }

    /** 1 when the driver granted the source's access, else 0. */
    public int checkPermission(PickerSource source) {
        return granted.contains(source) ? 1 : 0;
    }

    /** Asks for the access; the callback learns whether it was granted. */
    public void requestPermission(PickerSource source, Consumer<Boolean> callback) {
        requested.add(source);
        callback.accept(granted.contains(source));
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
