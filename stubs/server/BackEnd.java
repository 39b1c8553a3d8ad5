package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import domain.ErrorInfo;
import domain.ProfileRequest;
import domain.VerificationRequest;
import messages.OrderRequest;
import messages.OrderResponse;
import model.OrderId;

/**
 * Stands in for the app's back-end server: keeps every request the app sends, in order. It keeps
 * the profile and the orders the app sends and answers from them, checks verification codes
 * against the ones it sent, and answers other requests with the answer put in for their type.
 */
public class BackEnd {
    public final List<Object> requests = new ArrayList<>();
    public final Map<Class<?>, Object> answers = new HashMap<>();
    /** The driver's profile as last saved. */
    public ProfileRequest profile;
    /** The code sent (by SMS or e-mail) to each contact being verified. */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** The contacts whose code was confirmed. */
    public final List<String> verified = new ArrayList<>();
    public final Map<OrderId, OrderRequest> orders = new LinkedHashMap<>();

    public synchronized Object answer(Object request) {
        requests.add(request);
        if (request instanceof ProfileRequest) {
            profile = (ProfileRequest) request;
            return profile;
        }
        if (request instanceof VerificationRequest) {
            VerificationRequest check = (VerificationRequest) request;
            if (check.code == null || !check.code.equals(sentCodes.get(check.value))) {
                return ErrorInfo.WRONG_CODE;
            }
            verified.add(check.value);
            return ErrorInfo.NONE;
        }
        if (request instanceof OrderRequest) {
            OrderRequest order = (OrderRequest) request;
            orders.put(order.orderId, order);
            return new OrderResponse(order.orderId, order.address);
        }
        Object answer = answers.get(request.getClass());
        if (answer == null) {
            throw new IllegalStateException("No answer for " + request.getClass().getSimpleName());
        }
        return answer;
    }
}
