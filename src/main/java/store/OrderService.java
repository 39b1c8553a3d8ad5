package store;

/**
 * The order service the order sync is built with: the order repository.
 */
public interface OrderService {
}
