/*
 * Groups the two sides of the registration-completed screen: View exposes bindings for its
 * buttons, message and progress, and ActivityComponent marks the object that drives them.
 */
package contract;

import binding.ButtonBinding;
import binding.TextBinding;
import binding.VisibilityBinding;

/**
 * The contract of the registration-completed screen.
 */
public interface RegistrationCompleted {

    /** The screen as its presenter sees it. */
    interface View {
        ButtonBinding getHomeButtonWidget();

        ButtonBinding getOkButtonWidget();

        TextBinding getMessageWidget();

        VisibilityBinding getProgressWidget();

        ButtonBinding getSwitchAccountButtonWidget();
    }

    /** The component the screen is handed. */
    interface ActivityComponent {
    }
}
