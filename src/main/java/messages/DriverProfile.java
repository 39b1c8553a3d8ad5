/*
 * A plain mutable holder: every field is public and null until it is set, so readers must expect
 * any part to be missing, for example approval when no approval status was filled in.
 */
package messages;

import java.util.List;

import app.account.ProfileSnapshot;
import app.account.SessionSettings;
import app.approval.ApprovalStatus;
import app.model.DriverRecord;
import domain.User;
import model.Currency;
import model.UserSettings;

/**
 * The signed-in driver as the server describes it (the app asks for it with an empty one): the
 * account, the profile record, the session settings, the payout records and their approval.
 */
public class DriverProfile {
    public String name;
    public Currency currency;
    /**
     * The display settings, whose language field sets the language dialogs are shown in.
     */
    public UserSettings settings;
    /**
     * Holds whole DriverRecord entries; the list itself may be null when unset.
     */
    public List<DriverRecord> payoutIds;
    /** The account: name, avatar and the verified phone and e-mail. */
    public User account;
    /** The profile record: licence, names, avatar and car. */
    public ProfileSnapshot profile;
    public SessionSettings session;
    public ApprovalStatus approval;
}
