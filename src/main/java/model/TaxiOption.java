/*
 * New options belong at the end so existing constants keep their positions; the names keep their
 * mixed case as written.
 */
package model;

/**
 * An extra that a taxi offers; the order is the one TaxiOptionFormatter labels by.
 */
public enum TaxiOption {
    AcceptCreditCards,
    AirCondition,
    NonSmoking,
    SmokingAllowed,
    ExtraLuggageSpace,
    ChildSeat,
    DisabledPeople,
    PetsAllowed,
    BikeMount
}
