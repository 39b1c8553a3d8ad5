package contract;

/**
 * The registration-completed screen's component.
 */
public class RegistrationCompletedPresenter implements RegistrationCompleted.ActivityComponent {
    public final RegistrationCompleted.View view;

    public RegistrationCompletedPresenter(RegistrationCompleted.View view) {
        this.view = view;
    }
}
