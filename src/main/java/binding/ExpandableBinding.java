package binding;

/**
 * An on/off (expanded/collapsed) state that the user can toggle.
 */
public interface ExpandableBinding extends Property<Boolean> {
}
