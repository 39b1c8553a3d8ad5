package logging;

import android.util.Log;

import com.lanviren.core.log.Logger;

/**
 * Creates the app's loggers; each writes to android.util.Log under its class name (or the tag).
 */
public final class LogFactory {
    public static final LogFactory INSTANCE = new LogFactory();

    private LogFactory() {
    }

    public static Logger getLogger(Class<?> owner) {
        return INSTANCE.getLogger(owner, null);
    }

    public Logger getLogger(Class<?> owner, String tag) {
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
            return Log.isLoggable(tag, Log.DEBUG);
        }

        @Override
        public boolean isInfoEnabled() {
            return Log.isLoggable(tag, Log.INFO);
        }

        @Override
        public void debug(String message) {
            Log.d(tag, message);
        }

        @Override
        public void info(String message) {
            Log.i(tag, message);
        }

        @Override
        public void warn(Throwable throwable) {
            Log.w(tag, throwable);
        }

        @Override
        public void warn(String message) {
            Log.w(tag, message);
        }

        @Override
        public void error(String message) {
            Log.e(tag, message);
        }

        @Override
        public void error(Throwable throwable) {
            Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
        }

        @Override
        public void error(Throwable throwable, String message) {
            Log.e(tag, message, throwable);
        }
    }
}
