/*
 * A plain HashMap, so registering a second handler under the same id replaces the first.
 */
package presentation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import protocol.Message;

/**
 * Handlers registered for session messages by id; a handler returns true when it took the message.
 */
public class MessageHandlers {
    public final Map<Integer, Function<Message, Boolean>> handlers = new HashMap<>();
}
