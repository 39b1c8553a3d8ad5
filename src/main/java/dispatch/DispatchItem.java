/*
 * A dispatch-list ride that adds a string id to the session info it extends.
 */
package dispatch;

import session.SessionInfo;

/**
 * A ride in the dispatch list, by its id.
 */
public interface DispatchItem extends SessionInfo {
    String getId();
}
