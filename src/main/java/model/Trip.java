/*
 * An immutable pair of a Detail and an availability flag, both fixed at construction. isAvailable
 * just returns that flag. The role in Detail is what LookupFunctions.test checks against its
 * collection of roles.
 */
package model;

import domain.Role;
import domain.TripExpiry;

/**
 * A trip of an order: its detail and whether it is available to the driver.
 */
public class Trip {
    public final Detail detail;
    public final boolean available;

    public Trip(Detail detail, boolean available) {
        this.detail = detail;
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    /** The trip's id, the driver's role in it and its expiry. */
    public static class Detail {
        public final String id;
        public final Role role;
        public final TripExpiry expiry;

        public Detail(String id, Role role, TripExpiry expiry) {
            this.id = id;
            this.role = role;
            this.expiry = expiry;
        }
    }
}
