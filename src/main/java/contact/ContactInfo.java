/*
 * Plain data holder, filled from the server's answer and read by the get-in-touch presenter. Its
 * list and map start empty, so an unanswered request leaves an empty screen. The order of items is
 * both the order the screen shows them in and the index a click reports.
 */
package contact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import profile.UserSocialLinks;

/**
 * The service's contact information that the server keeps and the get-in-touch screen shows: a
 * message, the contact items, the e-mail's subject and body, a link per social network and the
 * powered-by site. The app asks for it by sending an empty one.
 */
public class ContactInfo {
    public String message;
    public final List<Item> items = new ArrayList<>();
    public String emailSubject;
    public String emailBody;
    /**
     * A linked map keeps insertion order, so the social icons show in the order the networks were
     * added.
     */
    public final Map<UserSocialLinks.SocialNetwork, String> socialLinks = new LinkedHashMap<>();
    /** The address of the site the app is powered by, or null. */
    public String poweredBy;

    /** A contact item: its label, and what a click on it does with its target. */
    public static class Item {
        public final String label;
        public final Kind kind;
        public final String target;

        public Item(String label, Kind kind, String target) {
            this.label = label;
            this.kind = kind;
            this.target = target;
        }
    }

    /** Write an e-mail to, dial, open the page or open the deep link of the target. */
    public enum Kind {
        EMAIL,
        PHONE,
        PAGE,
        DEEP_LINK
    }
}
