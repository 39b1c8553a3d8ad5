/*
 * accept adds every Disposable it receives to the one shared CompositeDisposable, so disposing
 * that composite ends them all at once.
 */
package tracking;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Collects each subscription into a composite, so they are disposed together.
 */
public final class DisposableCollector implements Consumer<Disposable> {
    public final CompositeDisposable composite;

    public DisposableCollector(CompositeDisposable composite) {
        this.composite = composite;
    }

    @Override
    public void accept(Disposable disposable) {
        // RxJava's add disposes the item at once if the composite is already disposed.
        composite.add(disposable);
    }
}
