/*
 * Marker type with a private constructor, so it can never be instantiated.
 */
package app.userinfo;

/**
 * Marks the constructor of UserInfoController's number lookup; it is always passed as null.
 */
public final class LookupMarker {
    private LookupMarker() {
    }
}
