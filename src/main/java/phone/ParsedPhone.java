/*
 * An immutable pair made of a calling code and a national number.
 */
package phone;

/**
 * A phone number split into its calling code and its national number.
 */
public class ParsedPhone {
    public final PhoneNumber phoneCode;
    public final String nationalNumber;

    public ParsedPhone(PhoneNumber phoneCode, String nationalNumber) {
        this.phoneCode = phoneCode;
        this.nationalNumber = nationalNumber;
    }

    public PhoneNumber getPhoneCode() {
        return phoneCode;
    }

    public String getNationalNumber() {
        return nationalNumber;
    }

    /** The number in international form, e.g. +491511234567. */
    public String getFullNumber() {
        // The concatenation calls PhoneNumber.toString, which adds the plus: code 49 and
        // 1511234567 give +491511234567.
        return phoneCode + nationalNumber;
    }
}
