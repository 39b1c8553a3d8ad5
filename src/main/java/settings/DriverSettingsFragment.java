/*
 * Builds the settings rows from the Type constants when the view attaches, and routes row clicks.
 * The language row opens an action-list dialog of three directions, and rows with a screen start
 * that activity. A chosen direction goes through onDialogResult to the language presenter, which
 * has ScreenLanguage as its view. The direction dialog's change callback sends the choice to the
 * server through the state actor.
 */
package settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverAppSettingsActivity;
import com.lanviren.taxi.newdriver.view.DriverSettingsActivity;
import com.lanviren.taxi.newdriver.view.DriverTimeSettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.ActivityContract;
import app.core.FunctionAdapter;
import app.host.DriverApplication;
import app.processor.ProcessorLease;
import app.userinfo.ScreenPresenter;
import base.LocalizedScreen;
import dialogs.Dialog;
import direction.DirectionDialog;
import domain.AccountRequest;
import language.LanguagePresenter;
import language.LanguageView;
import list.ListItem;
import mj.SettingsView;
import movi.taxi.club.conductor.R;
import presentation.Actor;

/**
 * The driver's settings list (the settings screen's component): the navigation, language and sound
 * rows, titled by texts(), and the app settings row. The language row asks for the layout
 * direction: the choice is applied to the screen, or kept on the server and the app restarted
 * through its launcher. The app settings and clock check rows open their screens.
 */
public class DriverSettingsFragment extends ScreenPresenter<DriverSettingsActivity> implements LocalizedScreen {
    /**
     * Taken from the application's shared texts when the fragment is created; texts() returns
     * whatever this field holds at the time.
     */
    public SettingsTexts texts = DriverApplication.texts;
    /**
     * The presenter gets this screen, through ScreenLanguage, as its view.
     */
    public final LanguagePresenter language = new LanguagePresenter(new ScreenLanguage());
    /**
     * Order matters: RTL, system and LTR become choices 1, 2 and 3 in onDialogResult. The labels
     * are suppliers read from the view when the dialog is drawn, so they need an attached view.
     */
    public final List<ActivityContract.DialogButton> directions = Arrays.asList(
            new ActivityContract.DialogButton(() -> view.getString(R.string.direction_rtl)),
            new ActivityContract.DialogButton(() -> view.getString(R.string.direction_system)),
            new ActivityContract.DialogButton(() -> view.getString(R.string.direction_ltr)));
    /** The direction the driver is choosing; its choice is recorded on the server. */
    public final DirectionDialog direction = new DirectionDialog(new DirectionDialog.Host(new DirectionDialog.Settings(
            changed -> ((Actor<?>) getState()).request(new AccountRequest(AccountRequest.Kind.DIRECTION, this.direction.direction)).subscribe())));

    public DriverSettingsFragment(ProcessorLease lease) {
        super(lease);
    }

    @Override
    public SettingsTexts texts() {
        return texts;
    }

    @Override
    public void onViewAttached(DriverSettingsActivity view) {
        // One row per Type, in declaration order, so the list follows the enum.
        List<ListItem<SettingsView.SettingItemView, Item>> rows = new ArrayList<>();
        FunctionAdapter titles = new FunctionAdapter(this);
        for (Type type : Type.values()) {
            // Rows that open a screen show their own label resource; the others get their title
            // through the FunctionAdapter built on this fragment.
            rows.add(new ListItem<>(new Item(type), type.screen != null
                    ? (SettingsView.SettingItemView row, Item item) -> row.name().setValue(view.getString(type.label))
                    : (row, item) -> titles.bind(item, row)));
        }
        view.getItemsList().setValue(rows);
        // NAVIGATION and SOUND rows fall through both branches, so clicking them does nothing
        // here.
        view.getItemsList().setListener(row -> {
            if (row.value.type == Type.LANGUAGE) {
                // Tagged directionDialog and titled lazily from texts, with the three direction
                // buttons and the inherited cancel button.
                showDialog("directionDialog", ActivityContract.DialogStyle.ACTION_LIST, () -> texts.languageTitle(), null,
                        directions, cancelButton);
            } else if (row.value.type.screen != null) {
                // The screen class stored on the Type becomes an explicit intent.
                view.startActivity(new Intent(view, row.value.type.screen));
            }
        });
    }

    /** A chosen direction (the first is 1) reaches the language presenter. */
    @Override
    public void onDialogResult(String tag, ActivityContract.DialogButton button, ActivityContract.DialogResult result) {
        // The base handling runs first, for every result.
        super.onDialogResult(tag, button, result);
        // Only the three direction buttons pass this check; cancel is not in the list. Picking
        // system, the second button, gives indexOf 1 and so choice 2.
        if (directions.contains(button)) {
            new FunctionAdapter(language).realizeOn(directions.indexOf(button) + 1, direction);
        }
    }

    /** A row of the settings list. */
    public static class Item {
        public final Type type;

        public Item(Type type) {
            this.type = type;
        }
    }

    /** The settings, in list order; a row that opens a screen has its own label. */
    public enum Type {
        NAVIGATION,
        LANGUAGE,
        SOUND,
        APP_SETTINGS(R.string.app_settings, DriverAppSettingsActivity.class),
        TIME_SETTINGS(R.string.time_settings, DriverTimeSettingsActivity.class);

        public final int label;
        public final Class<? extends Activity> screen;

        /**
         * The first three settings have label 0 and no screen, which sends them down the
         * FunctionAdapter title path.
         */
        Type() {
            this(0, null);
        }

        Type(int label, Class<? extends Activity> screen) {
            this.label = label;
            this.screen = screen;
        }
    }

    /** The screen as the language presenter's view: it takes the chosen direction, or restarts the app. */
    public class ScreenLanguage extends LanguageView {
        public ScreenLanguage() {
            // The restart action starts the app's launch intent with NEW_TASK and CLEAR_TASK,
            // which drops the current task so the app comes up fresh, and then closes this screen.
            super(() -> {
                view.startActivity(view.getPackageManager().getLaunchIntentForPackage(view.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                close();
            });
        }

        @Override
        public void reload() {
            // Only a right-to-left choice forces RTL; every other direction, LTR included, follows
            // the locale's direction.
            view.getWindow().getDecorView().setLayoutDirection(direction.direction == Dialog.Direction.RIGHT_TO_LEFT
                    ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LOCALE);
        }
    }
}
