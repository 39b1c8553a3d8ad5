/*
 * Plain data holder for the settings the server returns. The two operation lists are created empty
 * with the object and are final, so callers fill them rather than replace them.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;

import dialogs.Dialog;
import operations.Operation;

/**
 * The driver's app settings as the server keeps them: the debug flag, the operations on offer and
 * the ones chosen, the profile, the show-app-update option, the demo environment and the layout
 * direction chosen in the settings list.
 */
public class AppSettings {
    public boolean debug;
    public final List<Operation> operations = new ArrayList<>();
    public final List<Operation> performed = new ArrayList<>();
    public String profile;
    public boolean showAppUpdate;
    public boolean demo;
    public Dialog.Direction direction;
}
