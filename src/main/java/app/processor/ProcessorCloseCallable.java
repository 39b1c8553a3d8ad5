/*
 * Builds, when call runs, a Completable that shuts a processor's channel and actor, chosen by the
 * index given at construction. Index 0 pairs a ChannelCloseAction with argument 1 and a CLOSE_AUTH
 * command; index 1 logs a profile switch and pairs argument 0 with CLOSE_SESSION. Each side is
 * added only while it is open, the steps are merged, and errors are offered to CompletionHandlers
 * predicates that decide whether to complete instead of failing. Nothing runs until the returned
 * Completable is subscribed.
 */
package app.processor;

import io.reactivex.CompletableSource;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableMergeIterable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.channel.ChannelCloseAction;
import app.handlers.CompletionHandlers;
import app.protocol.CommandMessage;
import app.protocol.CommandType;

public final class ProcessorCloseCallable implements Callable {

    public final int index;
    public final Processor processor;

    public ProcessorCloseCallable(Processor processor, int index) {
        this.index = index;
        this.processor = processor;
    }

    @Override
    public final Object call() {
        Object ret = null;
        switch (index) {
            case 0: {
                Processor processor = this.processor;
                ArrayList list = new ArrayList();
                // Only open sides get a step; with both closed the list is empty and the merged
                // Completable completes at once.
                if (processor.channel.isOpen()) {
                    // The channel close runs on subscription, not now, and its own errors first
                    // meet the CHANNEL_AUTH_CLOSE predicate.
                    list.add(RxJavaPlugins.onAssembly(new CompletableFromAction(new ChannelCloseAction(processor.channel, 1)))
                            .onErrorComplete(CompletionHandlers.CHANNEL_AUTH_CLOSE));
                }
                if (processor.actor.isOpen()) {
                    list.add(processor.actor.close(new CommandMessage(CommandType.CLOSE_AUTH)));
                }
                // Completes once both merged steps complete; an error passing the inner predicates
                // then meets AUTH_CLOSE.
                ret = RxJavaPlugins.onAssembly(new CompletableMergeIterable(list)).onErrorComplete(CompletionHandlers.AUTH_CLOSE);
                break;
            }
            case 1: {
                Processor processor = this.processor;
                processor.logger.info("Switching profile. Sending CloseSession, interrupt connection, clearing credentials(but hold AuthPermit) and resetting data...");
                ArrayList list = new ArrayList();
                if (processor.channel.isOpen()) {
                    // Same shape as index 0, with ChannelCloseAction argument 0 and its own
                    // CHANNEL_SESSION_CLOSE predicate.
                    list.add(RxJavaPlugins.onAssembly(new CompletableFromAction(new ChannelCloseAction(processor.channel, 0)))
                            .onErrorComplete(CompletionHandlers.CHANNEL_SESSION_CLOSE));
                }
                if (processor.actor.isOpen()) {
                    list.add(processor.actor.close(new CommandMessage(CommandType.CLOSE_SESSION)));
                }
                ret = RxJavaPlugins.onAssembly(new CompletableMergeIterable(list)).onErrorComplete(CompletionHandlers.SESSION_CLOSE);
                break;
            }
            default:
                // Any other index returns the dispatcher's stop result. A value that is not an
                // CompletableSource throws ClassCastException here.
                ret = (CompletableSource) this.processor.dispatcher.stop().get();
                break;
        }
        return ret;
    }
}
