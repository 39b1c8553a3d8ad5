/*
 * Protocol messages expose only an integer id that names their type.
 */
package protocol;

/**
 * A message of the session protocol; its id tells its type.
 */
public interface Message {
    int getId();
}
