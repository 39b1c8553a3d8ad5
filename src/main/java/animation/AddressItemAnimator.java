package animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates the rows of an address list as they come, go and change.
 */
public class AddressItemAnimator extends DefaultItemAnimator {
}
