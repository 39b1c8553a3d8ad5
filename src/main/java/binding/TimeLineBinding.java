package binding;

/**
 * A time line (the time left to take an offer) that a presenter shows or hides.
 */
public interface TimeLineBinding extends VisibilityBinding {
}
