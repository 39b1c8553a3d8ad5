/*
 * A text binding that also takes a ColorState; how each state looks is left to the implementation,
 * as in TextColorBinder.
 */
package binding;

/**
 * A text whose look follows a state, such as a time that turns into an error when it is late.
 */
public interface ColorStateBinding extends TextBinding {
    void setColorState(ColorState state);

    /** The states; the screens map the first two to their normal style and the third to an error. */
    enum ColorState {
        NORMAL,
        HIGHLIGHT,
        ERROR
    }
}
