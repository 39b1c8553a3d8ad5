/*
 * parse checks a code and a national part, and parseInternational splits a full number and passes
 * each split it tries to parse.
 */
package phone;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the phone numbers the driver types: a national number of 5 to 12 digits after one of the
 * calling codes the app serves.
 */
public class PhoneService {
    /**
     * The code 0 that empty() returns is not in this list, so parse always rejects it.
     */
    public final List<Integer> callingCodes = Arrays.asList(1, 7, 33, 34, 39, 44, 48, 49, 90, 370, 371, 372, 373, 374, 375, 380, 994, 995, 996, 998);

    public PhoneNumber empty() {
        return new PhoneNumber(0);
    }

    /** Null unless the code is one the app serves and the number has only 5 to 12 digits. */
    public ParsedPhone parse(PhoneNumber code, String national) {
        if (code == null || !callingCodes.contains(code.code) || national == null) {
            return null;
        }
        // Spaces and hyphens are dropped first, so 151 123-4567 becomes 1511234567, which has 10
        // digits and passes.
        String digits = national.replaceAll("[\\s-]", "");
        return digits.matches("\\d{5,12}") ? new ParsedPhone(code, digits) : null;
    }

    /** Splits "+<code><number>" at the longest calling code it starts with; null if none fits. */
    public ParsedPhone parseInternational(String number) {
        if (number == null || !number.startsWith("+")) {
            return null;
        }
        // Codes are tried 3 digits long, then 2, then 1: +3801234567 matches 380 first and leaves
        // 1234567.
        for (int length = 3; length >= 1; length--) {
            // At least one character must follow the code, and the code part must be digits, so
            // parseInt cannot throw.
            if (number.length() > length + 1 && number.substring(1, length + 1).matches("\\d+")) {
                ParsedPhone phone = parse(new PhoneNumber(Integer.parseInt(number.substring(1, length + 1))), number.substring(length + 1));
                if (phone != null) {
                    return phone;
                }
            }
        }
        return null;
    }
}
