/*
 * Adapts a wrapped supplier by the kind fixed at construction. Each get() asks the wrapped
 * supplier again and then reads one profile property, wraps a string in a one-element list, or
 * keeps only an ActivityContract.
 */
package app.userinfo;

import app.base.ActivityContract;
import java.util.Collections;
import java.util.function.Supplier;
import profile.ProfileSource;

public final class WrappedSupplier implements Supplier {

    public final Supplier source;
    public final int kind;

    public WrappedSupplier(Supplier supplier, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.source = supplier;
                return;
            case 2:
                this.source = supplier;
                return;
            case 3:
                this.source = supplier;
                return;
            case 4:
                this.source = supplier;
                return;
            case 5:
                this.source = supplier;
                return;
            case 6:
                this.source = supplier;
                return;
            case 7:
                this.source = supplier;
                return;
            default:
                this.source = supplier;
                return;
        }
    }

    @Override
    public final Object get() {
        // Casts throw ClassCastException when the wrapped value has another type. Every kind
        // outside 0 to 6 reads getSettings().
        switch (this.kind) {
            case 0:
                // Kind 0 calls the wrapped supplier twice and returns null for anything that is
                // not an ActivityContract.
                return this.source.get() instanceof ActivityContract ? (ActivityContract) this.source.get() : null;
            case 1:
                return ((ProfileSource) this.source.get()).getId();
            case 2:
                return ((ProfileSource) this.source.get()).getEmailAddress();
            case 3:
                return ((ProfileSource) this.source.get()).getPhoneNumber();
            case 4:
                // Kind 4 yields an immutable one-element list; for example, "x" becomes [x], and a
                // null value gives a list holding null.
                return Collections.singletonList((String) this.source.get());
            case 5:
                return ((ProfileSource) this.source.get()).getAddresses();
            case 6:
                return ((ProfileSource) this.source.get()).getPreferences();
            default:
                return ((ProfileSource) this.source.get()).getSettings();
        }
    }

}
