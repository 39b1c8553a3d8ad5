package store;

/**
 * The order service the order sync is built with.
 */
public interface OrderService {
}
