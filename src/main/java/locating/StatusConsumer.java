/*
 * Links the provider's status updates to LocationWatcher.check. The emitted value is ignored
 * because check reads the provider's current status itself. Every call passes user as false.
 */
package locating;

import io.reactivex.functions.Consumer;

/**
 * Re-checks the location features when the provider's status changes.
 */
public final class StatusConsumer implements Consumer<Boolean> {
    public final LocationWatcher watcher;

    public StatusConsumer(LocationWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void accept(Boolean enabled) {
        watcher.check(false);
    }
}
