/*
 * Holds only the vehicle id, a mutable field that stays null until set.
 */
package model;

/**
 * The vehicle the driver works with.
 */
public class Vehicle {
    public String id;
}
