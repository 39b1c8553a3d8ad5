/*
 * CardPaymentMethodImpl presents a Card as a payment method. The tests cover its id, type, masked
 * number, expiry text, display name, and the active and expired flags derived from the card
 * status.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cards.Card;
import app.model.CardBrand;
import app.model.CardStatus;

import org.junit.Test;

public class CardPaymentMethodImplTest {
    /**
     * Every card built here is a VISA ending in 4242 with id "c1". Only expiry and status vary.
     */
    private static Card card(String month, String year, CardStatus status) {
        Card.Data data = new Card.Data();
        data.brand = CardBrand.VISA;
        data.lastFour = "4242";
        data.expiryMonth = month;
        data.expiryYear = year;
        data.status = status;
        return new Card("c1", data);
    }

    @Test
    public void describesTheCard() {
        CardPaymentMethodImpl method = new CardPaymentMethodImpl(card("07", "27", CardStatus.ACCEPTED));
        assertEquals("c1", method.getId());
        assertEquals(PaymentMethod.PaymentMethodType.CREDIT_CARD, method.getType());
        // The mask is three groups of four asterisks followed by the last four digits.
        assertEquals("**** **** **** 4242", method.getMaskedNumber());
        assertEquals("4242", method.getLastFour());
        // Month and year are joined with a slash as given, so "07" and "27" give "07/27".
        assertEquals("07/27", method.getExpiryDate());
        // The brand is shown as "Visa", followed by a space, an asterisk and the last four digits.
        assertEquals("Visa *4242", method.getDisplayName());
        assertTrue(method.isActive());
        assertFalse(method.isExpired());
    }

    @Test
    public void expiryDateIsNullWhenAPartIsMissing() {
        // An empty year or a null month gives no expiry date rather than a partial one.
        assertNull(new CardPaymentMethodImpl(card("07", "", CardStatus.ACCEPTED)).getExpiryDate());
        assertNull(new CardPaymentMethodImpl(card(null, "27", CardStatus.ACCEPTED)).getExpiryDate());
    }

    @Test
    public void onlyAcceptedIsActiveAndOnlyExpiredIsExpired() {
        // EXPIRED is expired but not active. PENDING is neither, so only ACCEPTED is active.
        CardPaymentMethodImpl expired = new CardPaymentMethodImpl(card("07", "27", CardStatus.EXPIRED));
        assertTrue(expired.isExpired());
        assertFalse(expired.isActive());
        CardPaymentMethodImpl pending = new CardPaymentMethodImpl(card("07", "27", CardStatus.PENDING));
        assertFalse(pending.isExpired());
        assertFalse(pending.isActive());
    }
}
