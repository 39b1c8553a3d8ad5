package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cancellation.CancellationFlow;
import domain.ErrorInfo;
import domain.Fee;
import domain.ProfileRequest;
import domain.VerificationRequest;
import messages.OrderRequest;
import messages.OrderResponse;
import model.OrderId;
import model.OrderStatus;
import model.StatusUpdateResult;
import statuschange.OrderStatusUpdate;

/**
 * Stands in for the app's back-end server: keeps every request the app sends, in order. It keeps
 * the profile, the orders and the job statuses the app sends and answers from them, checks
 * verification codes against the ones it sent, and answers other requests with the answer put in
 * for their type.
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
    /** The status of each job as the driver last changed it. */
    public final Map<String, OrderStatus> jobStatuses = new HashMap<>();
    /** The fee a cancellation of the job costs now, by job id. */
    public final Map<String, Fee> cancellationFees = new HashMap<>();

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
        if (request instanceof OrderStatusUpdate) {
            return changeStatus((OrderStatusUpdate) request);
        }
        Object answer = answers.get(request.getClass());
        if (answer == null) {
            throw new IllegalStateException("No answer for " + request.getClass().getSimpleName());
        }
        return answer;
    }

    /**
     * A change from a status other than the job's current one fails with 409; a cancellation that
     * costs a fee fails with FEE_REQUIRED until the driver accepts the fee.
     */
    private StatusUpdateResult changeStatus(OrderStatusUpdate update) {
        OrderStatus current = jobStatuses.get(update.orderId);
        if (current != null && current != update.currentStatus) {
            return new StatusUpdateResult(false, 409, null);
        }
        Fee fee = cancellationFees.get(update.orderId);
        if (update.change.status == OrderStatus.CANCELLED && fee != null && !update.change.feeConfirmed) {
            return new StatusUpdateResult(false, CancellationFlow.FEE_REQUIRED, fee);
        }
        jobStatuses.put(update.orderId, update.change.status);
        return new StatusUpdateResult(true, 0, null);
    }
}
