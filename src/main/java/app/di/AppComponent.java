package app.di;

import java.util.function.Supplier;

/**
 * The app's dependency graph: it gives the payout screen its component.
 */
public class AppComponent implements BaseComponent {
    public Supplier<Object> payoutScreenComponent;
}
