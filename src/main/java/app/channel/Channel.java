/*
 * An open flag for the server channel; it starts open and close only ever clears it.
 */
package app.channel;

/**
 * The processor's connection channel to the server.
 */
public class Channel {
    public boolean open = true;

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }
}
