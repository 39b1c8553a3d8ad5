/*
 * Supplies one of the owner's estimation texts by kind: 0 gives the title, 1 the hint, 2 the
 * confirm text and any other kind the cancel text. Each get fetches the text from getNavigation
 * again rather than caching it.
 */
package app.profile;

import java.util.function.Supplier;

public final class StateSupplier implements Supplier {
	public final int kind;
	public final OfferEstimationScreen owner;

	@Override
	public final Object get() {
		switch (kind) {
			case 0: return owner.getNavigation().estimationTitle();
			case 1: return owner.getNavigation().estimationHint();
			case 2: return owner.getNavigation().estimationConfirmText();
			default: return owner.getNavigation().estimationCancelText();
		}
	}

	public StateSupplier(OfferEstimationScreen owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}
}
