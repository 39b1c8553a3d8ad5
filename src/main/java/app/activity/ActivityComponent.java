/*
 * Holds an activity and a lazily built ActivityViewModel, created on first access with a
 * ViewModelFactory for this component and the value 10.
 */
package app.activity;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;

import common.ViewModelFactory;

public final class ActivityComponent {

    public final Activity activity;

    public final Lazy<ActivityViewModel> viewModel;

    public ActivityComponent(Activity activity) {
        this.activity = activity;
        viewModel = LazyKt.lazy(() -> new ActivityViewModel(new ViewModelFactory(this), 10));
    }
}
