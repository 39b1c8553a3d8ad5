/*
 * Everything the presenter can do to the screen: fill in its message, item labels, social icons
 * and footer, set the close button's mode, and hand off to e-mail, the dialer, a browser or a deep
 * link. Presenter lists the calls the screen makes back.
 */
package contact;

import java.util.List;

import events.ActivityEvent;
import profile.UserSocialLinks;

/**
 * The get-in-touch (contact and support) screen as its presenter sees it.
 */
public interface GetInTouchView {
    void sendEmail(String email, String subject, String message);

    /**
     * The networks come in the order the presenter passes them; each icon reports its network back
     * through onSocialClick.
     */
    void showSocialLinks(List<? extends UserSocialLinks.SocialNetwork> socials);

    void setCloseButtonMode(boolean allowed, boolean isDialog);

    void showItems(List<String> items);

    void showMessage(String message);

    void openUrl(String url);

    void setPoweredByVisible(boolean visible);

    void openDeepLink(String uri);

    void dialPhone(String phone);

    /** Shows or hides the loading state; a view without one ignores it. */
    default void setLoading(boolean loading) {
    }

    /** The screen's component: told of its events, the toolbar's up button and the driver's clicks. */
    interface Presenter extends ActivityEvent.Listener {
        /** The toolbar's up (or close) button. */
        void onClick();

        /**
         * The position of the clicked label in the list given to showItems.
         */
        void onItemClick(int index);

        void onSocialClick(UserSocialLinks.SocialNetwork network);

        void onPoweredByClick();
    }
}
