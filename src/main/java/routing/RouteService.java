/*
 * Passes route lookups through two subjects: an outside party listens on requests and pushes its
 * results into answers.
 */
package routing;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import model.LatLng;

/**
 * Finds routes between points: each request emits its points and the route lists come back on
 * answers.
 */
public class RouteService {
    public final PublishSubject<List<LatLng>> requests = PublishSubject.create();
    public final PublishSubject<List> answers = PublishSubject.create();

    public Observable<List> routes(List<LatLng> points, Object details) {
        // Each subscription sends its points on requests and then ends with the next list on
        // answers.
        return answers.take(1).doOnSubscribe(d -> requests.onNext(points));
    }
}
