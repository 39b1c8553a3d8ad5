/*
 * Holds the car form's fields as the driver typed them, before they are sent.
 */
package app.model;

/**
 * The car details the driver has typed but not sent yet.
 */
public class CarFormData {
    public String brand;
    public String modelName;
    public String color;
    public String plateNumber;
    /**
     * The year and the seat count are kept as typed text, not numbers, so they are not checked
     * here.
     */
    public String productionYear;
    public String seatCount;
    public String vinCode;
    public String photoPath;
}
