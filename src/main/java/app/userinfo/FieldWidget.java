/*
 * Streams of a form field's text, its done action and its focus changes.
 */
package app.userinfo;

import io.reactivex.Observable;

/**
 * A form field widget: its text changes, the done action and its focus changes.
 */
public interface FieldWidget {
    Observable<String> changes();

    Observable<Object> completion();

    Observable<Boolean> focusChanges();
}
