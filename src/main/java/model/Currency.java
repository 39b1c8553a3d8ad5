/*
 * Wraps the code string without checks, so any text at all is accepted.
 */
package model;

/**
 * A currency by its ISO 4217 code.
 */
public class Currency {
    public final String code;

    public Currency(String code) {
        this.code = code;
    }
}
