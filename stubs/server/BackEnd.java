package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's back-end server: keeps every request the app sends, in order, and
 * answers each with the answer put in for its request type.
 */
public class BackEnd {
    public final List<Object> requests = new ArrayList<>();
    public final Map<Class<?>, Object> answers = new HashMap<>();

    public synchronized Object answer(Object request) {
        requests.add(request);
        Object answer = answers.get(request.getClass());
        if (answer == null) {
            throw new IllegalStateException("No answer for " + request.getClass().getSimpleName());
        }
        return answer;
    }
}
