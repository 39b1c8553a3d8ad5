/*
 * A mutable slot that one step fills and a later step reads.
 */
package app.core;

/**
 * A box for a result that an asynchronous flow hands on.
 */
public class ResultHolder {
    public Object result;
}
