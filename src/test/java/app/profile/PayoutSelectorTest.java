/*
 * PayoutSelector tracks selected payouts against a listed set of items and reports its allSelected
 * flag through a callback. Only records of type PAYOUT count toward all being selected.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.RecordKind;
import app.model.DriverRecord;
import app.model.RecordType;

@RunWith(RobolectricTestRunner.class)
public class PayoutSelectorTest {
    private static DriverRecord payout(String id) {
        return new DriverRecord(id, RecordType.PAYOUT, RecordKind.TEXT, null);
    }

    @Test
    public void allSelectedHoldsWhenEveryListedPayoutIsTracked() {
        List<Boolean> changes = new ArrayList<>();
        // The tracked list starts empty, and the callback records each allSelected value it is
        // given.
        PayoutSelector selector = new PayoutSelector(new ArrayList<>(), changes::add);

        // Record c has no type, so it is not a payout that must be selected.
        selector.setItems(Arrays.asList(payout("a"), payout("b"), new DriverRecord("c", null, RecordKind.TEXT, null)));
        selector.addItem(payout("a"));
        assertFalse(selector.allSelected);
        // Adding b completes the listed payouts, so allSelected becomes true even though c is
        // untracked.
        selector.addItem(payout("b"));
        assertTrue(selector.allSelected);
        // Removing the unknown id "x" is harmless, while removing "a" makes allSelected false
        // again.
        selector.removeItem("x");
        selector.removeItem("a");

        // Five calls produce three recorded values.
        assertEquals(Arrays.asList(false, true, false), changes);
        // A selector built with a tracked payout but no listed items starts with allSelected
        // false.
        assertFalse(new PayoutSelector(Arrays.asList(payout("a")), changes::add).allSelected);
    }
}
