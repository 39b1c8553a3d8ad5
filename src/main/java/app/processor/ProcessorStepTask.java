/*
 * Runs one of three small processor steps, picked by the index given at construction: 0 marks the
 * activity tracker inactive, 1 only checks that the state holder is set, throwing
 * NullPointerException if not, and any other index emits the actor's current state to the state
 * sink.
 */
package app.processor;

import java.util.Objects;

public final class ProcessorStepTask implements Runnable {

    public final int index;
    public final Processor processor;

    public ProcessorStepTask(Processor processor, int index) {
        this.index = index;
        this.processor = processor;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                Processor processor = this.processor;
                processor.activityTracker.active = false;
                return;
            }
            case 1: {
                Processor processor = this.processor;
                Objects.requireNonNull(processor.stateHolder);
                return;
            }
            default: {
                Processor processor = this.processor;
                processor.stateSink.emit(processor.actor.getState());
                return;
            }
        }
    }
}
