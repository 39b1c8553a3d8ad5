/*
 * Connects the chooser and the form through the picks subject, which the chooser feeds and load
 * reads; load also stores the contact kind in a shared field, so each call overwrites the kind
 * seen by the next.
 */
package verification;

import analytics.ContactKind;
import app.processor.ProcessorLease;
import app.userinfo.PresenterServices;
import app.userinfo.UserInfoController;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import navigation.Navigator;
import phone.PhoneNumber;
import presentation.Actor;
import presentation.ChildManager;

/**
 * The calling-code chooser of the user-info form: load() gives the next code the driver picks
 * that the phone service serves.
 */
public class VerificationLoader<TActor extends Actor, TChildManager extends ChildManager> {
    public final PresenterServices services;
    public final ProcessorLease<TActor, TChildManager> lease;
    public final Navigator navigator;
    /** The codes picked in the chooser. */
    public final PublishSubject<PhoneNumber> picks = PublishSubject.create();
    /** Whose number the chooser is open for. */
    public ContactKind kind;

    public VerificationLoader(PresenterServices services, ProcessorLease<TActor, TChildManager> lease, Navigator navigator) {
        this.services = services;
        this.lease = lease;
        this.navigator = navigator;
    }

    public Observable<PhoneNumber> load(UserInfoController controller, PhoneNumber current, ContactKind kind) {
        this.kind = kind;
        // Each pick is checked against the phone service's calling codes as they are at that
        // moment; unlisted codes are skipped, and take(1) completes after the first listed one.
        // Picks made before subscription are lost, since PublishSubject does not replay.
        return picks.filter(code -> services.phoneService().callingCodes.contains(code.code)).take(1);
    }
}
