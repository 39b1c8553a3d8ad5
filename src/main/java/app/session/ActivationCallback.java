/*
 * Used as an RxJava function: given the looked-up address, it returns the presenter's request
 * Single for the held order id and options.
 */
package app.session;

import java.util.Optional;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import messages.OrderResponse;
import model.GeoAddress;
import model.OrderId;
import orders.OrderOptions;

/**
 * Sends the session's order once its pick-up address was looked up (empty when none was found).
 */
public final class ActivationCallback implements Function<Optional<GeoAddress>, Single<OrderResponse>> {
    public final SessionPresenter presenter;
    public final OrderId orderId;
    public final OrderOptions options;

    public ActivationCallback(SessionPresenter presenter, OrderId orderId, OrderOptions options) {
        this.presenter = presenter;
        this.orderId = orderId;
        this.options = options;
    }

    @Override
    public Single<OrderResponse> apply(Optional<GeoAddress> address) {
        // An empty lookup passes null as the address, so sendRequest is still called rather than
        // skipped.
        return presenter.sendRequest(orderId, options, address.orElse(null));
    }
}
