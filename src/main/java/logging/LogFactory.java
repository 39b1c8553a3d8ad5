/*
 * Every getLogger call returns a new AndroidLogger bound to one tag. Each of its log methods first
 * writes to android.util.Log and then passes the same level, tag, message and throwable to every
 * registered backend. Backends sit in a concurrent map keyed by their runtime class, so
 * registering from another thread is allowed and a second instance of a class replaces the first.
 * A logger reads INSTANCE.backends on every call, so backends registered after the logger was made
 * still get its lines.
 */
package logging;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.lanviren.core.log.Logger;

import loggers.BaseLogger;
import loglevel.LogLevel;

/**
 * Creates the app's loggers; each writes to android.util.Log under its class name (or the tag)
 * and hands each line and error, with its level and tag, to the registered backends.
 */
public final class LogFactory {
    /**
     * The single factory; the private constructor prevents other instances, and both the static
     * getLogger and hand go through it.
     */
    public static final LogFactory INSTANCE = new LogFactory();
    /** The registered backends, one of each kind. */
    public final Map<Class<?>, BaseLogger> backends = new ConcurrentHashMap<>();

    private LogFactory() {
    }

    public static Logger getLogger(Class<?> owner) {
        return INSTANCE.getLogger(owner, null);
    }

    /** Hands every later log call to the backend too; it takes the place of one of its kind. */
    public void register(BaseLogger backend) {
        // Keyed by getClass(), so two instances of the same class keep only the later one, while
        // subclasses each get their own slot.
        backends.put(backend.getClass(), backend);
    }

    public Logger getLogger(Class<?> owner, String tag) {
        // For owner Foo.class and a null tag the tag is "Foo"; any non-null tag wins, even an
        // empty one.
        return new AndroidLogger(tag != null ? tag : owner.getSimpleName());
    }

    /** A {@link Logger} over android.util.Log. */
    static final class AndroidLogger implements Logger {
        final String tag;

        AndroidLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public boolean isDebugEnabled() {
            // The log methods below do not check these themselves; they always write and forward,
            // so callers use these checks to avoid building messages.
            return Log.isLoggable(tag, Log.DEBUG);
        }

        @Override
        public boolean isInfoEnabled() {
            return Log.isLoggable(tag, Log.INFO);
        }

        @Override
        public void debug(String message) {
            Log.d(tag, message);
            hand(LogLevel.DEBUG, message, null);
        }

        @Override
        public void info(String message) {
            Log.i(tag, message);
            hand(LogLevel.INFO, message, null);
        }

        @Override
        public void warn(Throwable throwable) {
            Log.w(tag, throwable);
            hand(LogLevel.WARNING, null, throwable);
        }

        @Override
        public void warn(String message) {
            Log.w(tag, message);
            hand(LogLevel.WARNING, message, null);
        }

        @Override
        public void error(String message) {
            Log.e(tag, message);
            hand(LogLevel.ERROR, message, null);
        }

        @Override
        public void error(Throwable throwable) {
            // String.valueOf turns a null exception message into the text "null", so Log.e always
            // receives a string.
            Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
            // Backends get only the throwable here, as a null message consumer.
            hand(LogLevel.ERROR, null, throwable);
        }

        @Override
        public void error(Throwable throwable, String message) {
            Log.e(tag, message, throwable);
            hand(LogLevel.ERROR, message, throwable);
        }

        /**
         * Iterates a weakly consistent view of the concurrent map, so a backend registered during
         * the loop may or may not get this call.
         */
        void hand(LogLevel level, String message, Throwable throwable) {
            for (BaseLogger backend : INSTANCE.backends.values()) {
                // Wraps the finished text in a lambda that sets LogMessage.text, so messageOf
                // gives back the same string. A null message becomes a null consumer, and the
                // caption is always null from this logger.
                backend.log(level, tag, null, message == null ? null : line -> line.text = message, throwable);
            }
        }
    }
}
