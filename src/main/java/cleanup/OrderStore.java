package cleanup;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;

/**
 * The stored orders by id.
 */
public class OrderStore {
    public final Map<Object, Object> orders = new HashMap<>();

    public Completable remove(Collection ids) {
        return Completable.fromAction(() -> orders.keySet().removeAll(ids));
    }
}
