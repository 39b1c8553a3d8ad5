/*
 * Every field is boxed and mutable, so any may be null until filled; details is untyped.
 */
package model;

/**
 * A route as the fare calculation reads it: duration in seconds, distance in metres and the
 * encoded path.
 */
public class RouteInfo {
    public Long duration;
    public Long distance;
    public String encodedPoints;
    public Object details;
}
