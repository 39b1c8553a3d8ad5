package app.activity;

import android.app.Activity;

import lang.Lazy;
import lang.Lazies;

import common.ViewModelFactory;

public final class ActivityComponent {

    public final Activity activity;

    public final Lazy<ActivityViewModel> viewModel;

    public ActivityComponent(Activity activity) {
        this.activity = activity;
        // The view model is created on first access, not when the component is built.
        viewModel = Lazies.lazy(() -> new ActivityViewModel(new ViewModelFactory(this), 10));
    }
}
