package presentation;

import java.util.function.Consumer;

import app.protocol.CommandMessage;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;

/**
 * The actor behind the screens: it holds the driver's session and talks to the back end.
 */
public abstract class Actor<TLocalizationManager> {
    /** The open connection to the server, or null when there is none. */
    public Consumer<CommandMessage> connection;

    public void send(CommandMessage message) {
        connection.accept(message);
    }

    public boolean isOpen() {
        return connection != null;
    }

    /** Sends the closing command and drops the connection once subscribed. */
    public CompletableSource close(CommandMessage message) {
        return Completable.fromAction(() -> {
            send(message);
            connection = null;
        });
    }

    /** The actor is its own state: the screens read the state from it. */
    public Object getState() {
        return this;
    }
}
