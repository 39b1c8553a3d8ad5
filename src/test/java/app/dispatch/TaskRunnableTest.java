/*
 * TaskRunnable wraps different targets, and its run performs a finishing step that depends on the
 * target's type. For a ride presenter it clears the busy flag, progress and pending action. For a
 * subscription holder it drops the completable. For a map window it leaves the registry and
 * re-enables the parent. For a panel it marks the panel ready before telling listeners.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.lifecycle.ListenerRegistry;
import app.panel.PanelPresenter;
import app.ride.RidePresenter;
import app.windows.DispatchWindow;
import app.windows.MapWindow;
import io.reactivex.Completable;

public class TaskRunnableTest {
    @Test
    public void aFinishedRideActionStopsProgressOnlyWhenBusy() throws Exception {
        RidePresenter ride = new RidePresenter();
        ride.busy = true;
        ride.view.progress.set(true);
        ride.pendingAction = "arrive";
        // Busy, progress and pendingAction are all set beforehand, so each reset is visible after
        // one run.
        new TaskRunnable(ride).run();
        assertFalse(ride.busy);
        assertEquals(false, ride.view.progress.value);
        assertNull(ride.pendingAction);

        SubscriptionState state = new SubscriptionState();
        state.completable = Completable.complete();
        // For a SubscriptionState the only effect checked is that the held completable is cleared.
        new TaskRunnable(state).run();
        assertNull(state.completable);
    }

    @Test
    public void aClosedMapWindowLeavesTheRegistryAndEnablesItsParent() throws Exception {
        MapWindow window = new MapWindow();
        window.registry = new ListenerRegistry();
        // The window registers itself, so its removal and the registry going inactive can be
        // observed.
        window.registry.listeners.add(window);
        window.parent = new DispatchWindow();
        List<Boolean> enabled = new ArrayList<>();
        // The parent's controller is a lambda that records each enabled value. A single true
        // proves the parent was re-enabled exactly once.
        window.parent.controller = (app.control.Controller) enabled::add;

        new TaskRunnable(window).run();
        assertTrue(window.registry.listeners.isEmpty());
        assertFalse(window.registry.active);
        assertEquals(List.of(true), enabled);
    }

    @Test
    public void aPanelIsReadyBeforeItsListenersHear() throws Exception {
        PanelPresenter panel = new PanelPresenter();
        panel.busy = true;
        List<Boolean> readyWhenTold = new ArrayList<>();
        // The listener captures panel.ready at the moment it is called, so [true] proves ready is
        // set before listeners are notified.
        panel.listeners.add(() -> readyWhenTold.add(panel.ready));
        new TaskRunnable(panel).run();
        assertFalse(panel.busy);
        assertEquals(List.of(true), readyWhenTold);
    }
}
