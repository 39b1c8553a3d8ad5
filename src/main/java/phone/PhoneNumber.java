/*
 * A value type whose equality and hash both use the code alone.
 */
package phone;

/**
 * A country calling code, such as 49 for Germany; 0 stands for none chosen.
 */
public class PhoneNumber {
    public final int code;

    public PhoneNumber(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhoneNumber && ((PhoneNumber) o).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        // Always prefixed with a plus, so code 0 prints as +0.
        return "+" + code;
    }
}
