/*
 * Wraps one server notice message unchanged, so that screens receive a session-level type.
 */
package app.session;

import messages.NoticeMessage;

/**
 * A notice from the server, as the session hands it to the screens.
 */
public class IncomingNotice {
    public final NoticeMessage message;

    public IncomingNotice(NoticeMessage message) {
        this.message = message;
    }
}
