/*
 * Holds a supplier rather than the controller itself, so the controller is obtained only when get
 * is called.
 */
package app.provider;

import java.util.function.Supplier;

import features.FeatureController;

/**
 * Provides the side menu's data source.
 */
public class DataProviders {
    public final Supplier<FeatureController> dataSource;

    public DataProviders(Supplier<FeatureController> dataSource) {
        this.dataSource = dataSource;
    }
}
