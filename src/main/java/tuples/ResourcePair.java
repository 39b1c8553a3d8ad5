/*
 * A generic holder of two values, fixed at construction, named for an icon resource and a view id.
 */
package tuples;

/**
 * An icon resource and the view id it goes with.
 */
public class ResourcePair<A, B> {
    public final A iconRes;
    public final B viewId;

    public ResourcePair(A iconRes, B viewId) {
        this.iconRes = iconRes;
        this.viewId = viewId;
    }
}
