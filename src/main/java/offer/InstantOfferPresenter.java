package offer;

import events.ActivityEvent;

/**
 * The instant-offer screen's component.
 */
public class InstantOfferPresenter implements InstantOfferView.Presenter {
    public final InstantOfferView view;

    public InstantOfferPresenter(InstantOfferView view) {
        this.view = view;
    }

    @Override
    public void onActivityEvent(ActivityEvent event) {
    }
}
