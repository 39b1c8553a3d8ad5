package messages;

import java.util.List;

import app.model.DriverRecord;
import model.Currency;
import model.UserSettings;

/**
 * The signed-in driver as the server describes it.
 */
public class DriverProfile {
    public String name;
    public Currency currency;
    public UserSettings settings;
    public List<DriverRecord> payoutIds;
}
