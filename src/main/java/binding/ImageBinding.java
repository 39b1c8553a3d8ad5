package binding;

/**
 * An image (such as a passenger's avatar) that a presenter shows or hides.
 */
public interface ImageBinding extends VisibilityBinding {
}
