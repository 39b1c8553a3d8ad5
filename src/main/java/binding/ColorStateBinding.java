package binding;

/**
 * A text whose style follows a state (normal, active, warning).
 */
public interface ColorStateBinding extends TextBinding {
    void setColorState(ColorState state);

    /** The states; the screens style the first two alike and the third as a warning. */
    enum ColorState {
        NORMAL,
        ACTIVE,
        WARNING
    }
}
