package model;

/**
 * The details of an order and where they come from.
 */
public class OrderDetails {
    public Object source;
}
