package presentation;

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

    /** Sends a request to the back end; the Single gives its answer. */
    @SuppressWarnings("unchecked")
    public <T> Single<T> request(Object message) {
        return Single.fromCallable(() -> (T) backEnd.answer(message));
    }
}
