/*
 * An immutable pair of the factory that builds the model and an int capacity, both fixed at
 * construction.
 */
package app.activity;

import common.ViewModelFactory;

/**
 * The view model of one activity, built from its factory.
 */
public final class ActivityViewModel {
    public final ViewModelFactory factory;
    public final int capacity;

    public ActivityViewModel(ViewModelFactory factory, int capacity) {
        this.factory = factory;
        this.capacity = capacity;
    }
}
