/*
 * One method reports whether this part is complete yet.
 */
package wrappers;

/**
 * A message part that must be complete once the session is ready.
 */
public interface MessageWrapper {
    boolean isReady();
}
