/*
 * A mutable car record. The constructor fills make, model, VIN, seats and year, while comment,
 * options and photo are set afterwards and stay null until then.
 */
package app.account;

import java.util.List;

import app.model.ProfileTag;

/**
 * The driver's car as stored in the profile; the photo is the encoded image.
 */
public class CarInfo {
    public String make;
    public String model;
    public String vin;
    public Integer seats;
    public Integer year;
    public String comment;
    public List<ProfileTag> options;
    public String photo;

    public CarInfo(String make, String model, String vin, Integer seats, Integer year) {
        this.make = make;
        this.model = model;
        this.vin = vin;
        this.seats = seats;
        this.year = year;
    }

    @Override
    public String toString() {
        // Every field is printed, the photo included, so the string grows with the size of the
        // encoded image.
        return "CarInfo{make=" + make + ", model=" + model + ", vin=" + vin + ", seats=" + seats + ", year=" + year
                + ", comment=" + comment + ", options=" + options + ", photo=" + photo + "}";
    }
}
