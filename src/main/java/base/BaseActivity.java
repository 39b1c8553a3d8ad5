/*
 * A base activity whose component the application's child manager builds in onPostCreate. If the
 * component is a screen presenter, the activity hooks its host, events and dialog manager, then
 * attaches it and passes on every later lifecycle step. Images the driver picks, and permission
 * results, go through the processor's image picker. A picked picture is read into bytes and handed
 * to the presenter. On destroy the activity unhooks all of this in reverse order and closes the
 * presenter, except for the router's current child.
 */
package base;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.base.ActivityContract;
import app.dialogs.DialogManager;
import app.host.DriverApplication;
import app.image.ProfileImage;
import app.processor.Processor;
import app.router.DriverAppStateRouter;
import app.userinfo.BasePresenter;
import app.userinfo.ImageSourcePicker;
import app.userinfo.PresenterHost;
import app.userinfo.ScreenPresenter;
import cg.Badges;
import io.reactivex.disposables.Disposable;
import presentation.Actor;
import presentation.ChildManager;
import presenter.Presenter;

/**
 * The base of the driver screens: a passive view that is handed its component (TCallback) by the
 * application's child manager once its views are bound, and may build a presenter and a state
 * delegate for itself. A component that is a screen presenter is attached to the screen, follows
 * its lifecycle, shows its dialogs and takes the pictures the driver picks; the screen is its
 * host, and closes with it.
 */
public abstract class BaseActivity<TActor extends Actor, TChild extends ChildManager, TCallback>
        extends AppCompatActivity implements ActivityContract {
    /**
     * Request code given to startActivityForResult; onActivityResult acts only on results that
     * carry it.
     */
    public static final int IMAGE_REQUEST = 64;
    /**
     * Null until onPostCreate, so code that runs in onCreate or the first onStart cannot reach it.
     */
    public TCallback callback;
    public Presenter presenter;
    public Object stateDelegate;
    /**
     * True only between onResume and onPause.
     */
    public final ResumeState lifecycle = new ResumeState();
    /** The title badge of a screen that shows one, else null. */
    public Badges badges;
    /** The host of the screen presenter: it gives the screen's title and finishes the screen. */
    public final PresenterHost host = new ScreenPresenterHost();
    /** The screen presenter's events reaching this screen. */
    public Disposable events;

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and the first onStart, so the component is built once
        // the screen's views exist.
        callback = (TCallback) ((DriverApplication) getApplication()).children.createComponent(this);
        ScreenPresenter screen = screenPresenter();
        if (screen != null) {
            // Set before attaching, so the presenter can read the title and close the screen from
            // its first call.
            screen.host = host;
            // Kept so that onDestroy can end this subscription.
            events = screen.events.subscribe(this::onPresenterEvent);
            // From now on, each dialog the manager shows is built on this screen.
            screen.dialogManager.view = (tag, dialog) -> showDialog(screen, (String) tag, dialog);
            // Dialogs the manager already holds, for example ones opened while no screen was
            // attached, are shown again; the entries are copied first, so the map can change while
            // they are shown.
            for (Map.Entry<String, Object> shown : new ArrayList<>(((Map<String, Object>) screen.dialogManager.shown).entrySet())) {
                showDialog(screen, shown.getKey(), shown.getValue());
            }
            screen.attachView(this);
            // Called by hand because the activity's first onStart came before the component
            // existed; later restarts reach the presenter through onStart.
            screen.onStart();
        }
        // Built after the component, so an override can read callback.
        presenter = createPresenter();
        stateDelegate = createStateDelegate();
    }

    /** The component when it is a screen presenter, else null. */
    public ScreenPresenter screenPresenter() {
        return callback instanceof ScreenPresenter ? (ScreenPresenter) callback : null;
    }

    /** The screen presenter starts with the screen; the first start comes once it is attached. */
    @Override
    protected void onStart() {
        super.onStart();
        if (screenPresenter() != null) {
            screenPresenter().onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.resumed = true;
        Processor processor = ((DriverApplication) getApplication()).lease.processor;
        // The processor is null while the lease holds none; otherwise the image picker is pointed
        // at whichever screen resumed last.
        if (processor != null) {
            processor.services.imagePicker().activity = this;
        }
        if (screenPresenter() != null) {
            screenPresenter().onResume();
        }
    }

    @Override
    protected void onPause() {
        // Cleared before the presenter pauses, and super runs last, so the presenter pauses while
        // the activity is still in its resumed state.
        lifecycle.resumed = false;
        if (screenPresenter() != null) {
            screenPresenter().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (screenPresenter() != null) {
            screenPresenter().onStop();
        }
        super.onStop();
    }

    /**
     * The screen presenter lets go of the screen and closes with it (a screen made again gets a new
     * one), unless it is the router's, which lives as long as the driver's state (it closes when the
     * state changes).
     */
    @Override
    protected void onDestroy() {
        // Unhooked in reverse order: events are disposed and the dialog view is cleared so nothing
        // renders on a dying screen, then the view is detached.
        ScreenPresenter screen = screenPresenter();
        if (screen != null) {
            events.dispose();
            screen.dialogManager.view = null;
            screen.detachView();
            DriverAppStateRouter router = ((DriverApplication) getApplication()).children.router;
            // With no router, the presenter is always closed.
            if (router == null || screen != router.childController) {
                screen.close();
            }
        }
        super.onDestroy();
    }

    /** An event of the screen presenter; a screen that shows them renders it. */
    public void onPresenterEvent(Object event) {
    }

    /**
     * Shows the presenter's dialog: its title, and its message with a button for each of its
     * buttons, or the buttons as a list; the pressed button goes back to the presenter.
     */
    public void showDialog(ScreenPresenter screen, String tag, Object shown) {
        // Values that are not DialogManager dialogs are ignored.
        if (!(shown instanceof DialogManager.Dialog)) {
            return;
        }
        DialogManager.Dialog dialog = (DialogManager.Dialog) shown;
        List<ActivityContract.DialogButton> buttons = dialog.buttons;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(dialog.title != null ? (CharSequence) dialog.title.get() : null)
                .setOnCancelListener(d -> screen.onDialogResult(tag, dialog.defaultButton, null));
        String[] labels = new String[buttons.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = buttons.get(i).label.get();
        }
        if (dialog.style == ActivityContract.DialogStyle.ACTION_LIST) {
            // A list shows no message; the tapped row's index picks the button.
            builder.setItems(labels, (d, which) -> screen.onDialogResult(tag, buttons.get(which), null));
        } else {
            builder.setMessage(dialog.message != null ? (CharSequence) dialog.message.get() : null);
            // The first three buttons fill the positive, negative and neutral slots in order; a
            // fourth button has no slot and is not shown, and labels[0] needs at least one button.
            builder.setPositiveButton(labels[0], (d, which) -> screen.onDialogResult(tag, buttons.get(0), null));
            if (labels.length > 1) {
                builder.setNegativeButton(labels[1], (d, which) -> screen.onDialogResult(tag, buttons.get(1), null));
            }
            if (labels.length > 2) {
                builder.setNeutralButton(labels[2], (d, which) -> screen.onDialogResult(tag, buttons.get(2), null));
            }
        }
        builder.show();
    }

    /** Takes a picture with the camera or from the gallery; it reaches the screen presenter. */
    public void obtainImageData(ImageSourcePicker.ImageSource source) {
        // The camera uses the capture action; anything else opens a chooser for content of any
        // image type.
        Intent intent = source == ImageSourcePicker.ImageSource.CAMERA ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code, with data, reaches the component, and
        // only if it is a BasePresenter; any other result is just passed to super.
        if (requestCode == IMAGE_REQUEST && resultCode == RESULT_OK && data != null && callback instanceof BasePresenter) {
            // If the picture cannot be read, the error is logged and no image is set.
            try {
                ((BasePresenter) callback).setProfileImage(new ProfileImage(readImage(data)));
            } catch (IOException e) {
                ((BasePresenter) callback).logger.error(e, "The picked image could not be read.");
            }
        }
    }

    /** The picked picture's bytes: the gallery's file, or the camera's picture as a JPEG. */
    public byte[] readImage(Intent data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A gallery pick gives a content address, and the file is copied in 8192-byte chunks until
        // read returns no more bytes.
        if (data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } else {
            ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return out.toByteArray();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Processor processor = ((DriverApplication) getApplication()).lease.processor;
        if (processor != null) {
            // Permission answers go to the image picker, which asked for them; they are dropped
            // while there is no processor.
            processor.services.imagePicker().onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /** The presenter this screen builds for itself, or null when its component is the presenter. */
    public Presenter createPresenter() {
        return null;
    }

    /** The state delegate this screen builds for itself, or null. */
    public Object createStateDelegate() {
        return null;
    }

    /** Whether the screen stays shown while the driver is on duty (the main screen). */
    public boolean isAlwaysShown() {
        return false;
    }

    public TCallback getCallback() {
        return callback;
    }

    public Optional<TCallback> presenter() {
        // Empty before onPostCreate has built the component.
        return Optional.ofNullable(callback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) button acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Whether the screen is resumed. */
    public static class ResumeState {
        public boolean resumed;
    }

    /** Hosts the screen presenter: the screen's title, and closing finishes the screen with the result. */
    public class ScreenPresenterHost implements PresenterHost {
        @Override
        public String getTitle() {
            // String.valueOf turns a missing title into the text "null".
            return String.valueOf(BaseActivity.this.getTitle());
        }

        @Override
        public void close(ScreenPresenter presenter, boolean result) {
            // A true result finishes with RESULT_OK, and false with RESULT_CANCELED.
            setResult(result ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
