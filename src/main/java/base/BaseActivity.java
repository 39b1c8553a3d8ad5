package base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Optional;

import app.host.DriverApplication;
import cg.Badges;
import presentation.Actor;
import presentation.ChildManager;
import presenter.Presenter;

/**
 * The base of the driver screens: a passive view that is handed its component (TCallback) by the
 * application's child manager when it is created, and may build a presenter and a state delegate
 * for itself once its views are bound.
 */
public abstract class BaseActivity<TActor extends Actor, TChild extends ChildManager, TCallback>
        extends AppCompatActivity {
    public TCallback callback;
    public Presenter presenter;
    public Object stateDelegate;
    public final ResumeState lifecycle = new ResumeState();
    /** The title badge of a screen that shows one, else null. */
    public Badges badges;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = (TCallback) ((DriverApplication) getApplication()).children.createComponent(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenter = createPresenter();
        stateDelegate = createStateDelegate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.resumed = true;
    }

    @Override
    protected void onPause() {
        lifecycle.resumed = false;
        super.onPause();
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
        return Optional.ofNullable(callback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
}
