package wrappers;

/**
 * A group of message parts.
 */
public interface MessageWrapperContainer extends Iterable<MessageWrapper> {
}
