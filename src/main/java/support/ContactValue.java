/*
 * Pairs a contact value with its contact type; both fields are final and set once in the
 * constructor.
 */
package support;

import domain.ContactType;

/**
 * A phone number or e-mail address with its type; both are null when none is chosen.
 */
public class ContactValue {
    public final String value;
    public final ContactType type;

    public ContactValue(String value, ContactType type) {
        this.value = value;
        this.type = type;
    }
}
