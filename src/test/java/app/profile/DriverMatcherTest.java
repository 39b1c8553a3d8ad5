package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.host.DriverApplication;
import app.account.RecordKind;
import app.base.ActivityContract;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.model.DriverRecord;
import app.model.RecordType;
import app.processor.ProcessorLease;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class DriverMatcherTest {
    private static DriverRecord record(String id, String value) {
        return new DriverRecord(id, RecordType.PAYOUT, RecordKind.TEXT, value);
    }

    @Test
    public void onlyChangedRecordsAreSaved() throws Exception {
        ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease = ((DriverApplication) RuntimeEnvironment.getApplication()).lease;
        ProfileScreen<ActivityContract> screen = new ProfileScreen<ActivityContract>(lease, Observable.never(), RecordType.PAYOUT, false, false, null) {
        };
        screen.onRecordChanged(record("iban", "DE01"));
        DriverMatcher matcher = new DriverMatcher(screen, 0);

        assertFalse(matcher.test(record("iban", "DE01")));
        assertFalse(matcher.test(record("card", null)));
        assertTrue(matcher.test(record("iban", "DE02")));
        assertTrue(matcher.test(record("iban", null)));
        assertTrue(matcher.test(record("card", "4111")));

        ((Observable) matcher.apply(record("iban", "DE02"))).subscribe();
        DriverPaymentState state = screen.getState();
        assertEquals("DE02", new ArrayList<>(state.payoutOptions).get(0).value);
    }
}
