/*
 * Callers go through pick or requestPermission. When access is missing, the callback waits in the
 * waiting map, and the screen must pass the system's answer to onRequestPermissionsResult, which
 * runs the callback once.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Asks for the access an image source (or the phone, or the location) needs through the screen in
 * front, and then runs the granted or the denied step.
 */
public class ImagePicker {
    /** The screen in front: access is checked and asked for through it. */
    public Activity activity;
    /** The steps waiting for the driver's answer, by source ordinal. */
    public final Map<Integer, Consumer<Boolean>> waiting = new HashMap<>();

    /**
     * Each source carries one Android permission, and its ordinal is also the request code; for
     * example, LOCATION asks with code 3.
     */
    public enum PickerSource {
        CAMERA(Manifest.permission.CAMERA),
        GALLERY(Manifest.permission.READ_MEDIA_IMAGES),
        CALL_PHONE(Manifest.permission.CALL_PHONE),
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

        public final String permission;

        PickerSource(String permission) {
            this.permission = permission;
        }
    }

    /** 1 when the driver granted the source's access, else 0. */
    public int checkPermission(PickerSource source) {
        // Having no activity counts as not granted.
        return activity != null && activity.checkSelfPermission(source.permission) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    /** Asks for the access; the callback learns whether it was granted. */
    public void requestPermission(PickerSource source, Consumer<Boolean> callback) {
        // If access is already granted, or there is no activity to ask through, the callback runs
        // at once: true when access is granted and false when there is no activity.
        if (checkPermission(source) == 1 || activity == null) {
            callback.accept(checkPermission(source) == 1);
            return;
        }
        // A second request for the same source that comes before the answer replaces the waiting
        // callback.
        waiting.put(source.ordinal(), callback);
        activity.requestPermissions(new String[]{source.permission}, source.ordinal());
    }

    /** The screen hands on the driver's answer to a request. */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Removing the callback means it runs only once; a request code not in the map finds
        // nothing and is ignored.
        Consumer<Boolean> callback = waiting.remove(requestCode);
        if (callback != null) {
            // An empty result array counts as denied.
            callback.accept(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /** The rationale step is not used by the callers (they pass null). */
    public void pick(PickerSource source, Runnable onGranted, Runnable onRationale, Runnable onDenied) {
        requestPermission(source, granted -> {
            if (granted) {
                onGranted.run();
            } else if (onDenied != null) {
                // Reached only on a denial with a non-null onDenied; a denial without one does
                // nothing.
                onDenied.run();
            }
        });
    }
}
