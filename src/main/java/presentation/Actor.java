package presentation;

import java.util.function.Consumer;

import app.protocol.CommandMessage;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import locale.LocaleWindow;

import server.BackEnd;

/**
 * The actor behind the screens: it holds the driver's session and talks to the back end.
 */
public abstract class Actor<TLocalizationManager> {
    /** The window's locale setting, once the session has bound its window. */
    public LocaleWindow window;
    public BackEnd backEnd = new BackEnd();
    /** The open connection to the server, or null when there is none. */
    public Consumer<CommandMessage> connection;

    /** Sends a request to the back end; the Single gives its answer. */
    @SuppressWarnings("unchecked")
    public <T> Single<T> request(Object message) {
        return Single.fromCallable(() -> (T) backEnd.answer(message));
    }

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
