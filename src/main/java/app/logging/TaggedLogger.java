/*
 * Sends log calls to Crashlytics. ERROR calls are recorded as exceptions, and every other level
 * becomes a breadcrumb line prefixed with a one-letter level tag and the caller's tag. The message
 * text comes from BaseLogger's messageOf, then falls back to the throwable's message, then to a
 * fixed placeholder.
 */
package app.logging;

import java.util.Map;
import java.util.function.Consumer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import loglevel.LogLevel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import logmessage.LogMessage;

import loggers.BaseLogger;

public final class TaggedLogger extends BaseLogger {

    public final Map<LogLevel, String> levelTags;

    /**
     * ERROR has no entry because ERROR calls never build a prefix; they take the recordException
     * branch instead.
     */
    public TaggedLogger() {
        // Short level tags used as the prefix of each log line.
        levelTags = MapsKt.mapOf(
                new Pair<>(LogLevel.TRACE, "V"),
                new Pair<>(LogLevel.DEBUG, "D"),
                new Pair<>(LogLevel.INFO, "I"),
                new Pair<>(LogLevel.WARNING, "W")
        );
    }

    @Override
    public void log(LogLevel level, String tag, String caption, Consumer<LogMessage> message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(level, "logLevel");
        Intrinsics.checkNotNullParameter(tag, "tag");

        String messageText = messageOf(message);

        // The fallback order is the supplied message, then the throwable's own message, then the
        // placeholder, so the text is never null past this block.
        if (messageText == null) {
            if (throwable == null) {
                messageText = "Empty exception message.";
            } else {
                messageText = throwable.getMessage();
                if (messageText == null) {
                    messageText = "Empty exception message.";
                }
            }
        }

        FirebaseCrashlytics sdk = FirebaseCrashlytics.getInstance();

        if (level == LogLevel.ERROR) {
            // A fresh Exception carries the resolved text as its message and keeps the original
            // throwable as its cause, which may be null.
            Exception error = new Exception(messageText, throwable);

            sdk.recordException(error);
        } else {
            // Example: level INFO, tag "Net" and text "up" give "I/Net: up". If a throwable is
            // present, its toString is appended on a new line.
            StringBuilder prefix = new StringBuilder().append(levelTags.get(level)).append('/').append(tag);

            String text = prefix.append(": ").append(messageText).toString();

            String record;

            if (throwable != null) {
                record = text + "\n" + throwable;
            } else {
                record = text;
            }

            sdk.log(record);
        }
    }
}
