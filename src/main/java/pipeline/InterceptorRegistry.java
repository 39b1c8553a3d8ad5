/*
 * A plain mutable list; ArrayList keeps the order in which steps are added and allows the same
 * step twice.
 */
package pipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import protocol.Message;

/**
 * The steps each outgoing session message passes through, in the order they were added.
 */
public class InterceptorRegistry {
    public final List<UnaryOperator<Message>> interceptors = new ArrayList<>();
}
