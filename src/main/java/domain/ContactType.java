/*
 * Two kinds of contact an account is reached by: phone or e-mail.
 */
package domain;

/**
 * The kind of contact an account is reached by.
 */
public enum ContactType {
    PHONE,
    EMAIL
}
