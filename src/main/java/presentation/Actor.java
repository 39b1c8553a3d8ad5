/*
 * Holds the driver's session state and the link to the server, and gives screens Rx access to
 * requests. backEnd must be set before request, updateProfile or search is subscribed, and
 * connection must be set before send. attachServices and bindWindow fill in the registry and the
 * window.
 */
package presentation;

import java.util.function.Consumer;

import com.lanviren.core.log.Logger;

import app.processor.ProcessorChildren;
import app.protocol.CommandMessage;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import domain.ErrorInfo;
import domain.ProfileRequest;
import domain.UserSession;
import domain.VerificationRequest;
import locale.LocaleWindow;
import logging.LogFactory;
import model.GeoAddress;
import model.Position;
import pipeline.InterceptorRegistry;
import protocol.Message;
import system.SystemEvents;

import server.BackEnd;

/**
 * The actor behind the screens: it holds the driver's session and talks to the back end.
 */
public abstract class Actor<TLocalizationManager> {
    /** The window's locale setting, once the session has bound its window. */
    public LocaleWindow window;
    /** The server, handed in by the app that creates the actor. */
    public BackEnd backEnd;
    /** The open connection to the server, or null when there is none. */
    public Consumer<CommandMessage> connection;
    /** The driver's account as the server last saved it. */
    public UserSession userSession = new UserSession();
    /**
     * getClass() returns the concrete subclass, so the logger is created for that subclass rather
     * than for Actor.
     */
    public final Logger logger = LogFactory.getLogger(getClass());
    /** True once the session is ready. */
    public final Subject<Boolean> readyState = BehaviorSubject.create();
    public final MessageHandlers messageHandlers = new MessageHandlers();
    public Scheduler scheduler;
    public TLocalizationManager localizationManager;
    /** The interceptors of the session messages, from the processor's services. */
    public InterceptorRegistry interceptorRegistry;
    /** The last message no subclass took, e.g. the last trip or order update. */
    public Message lastUpdate;

    /**
     * Leaves scheduler and localizationManager null until they are set directly.
     */
    public Actor() {
    }

    public Actor(Scheduler scheduler, TLocalizationManager localizationManager) {
        this.scheduler = scheduler;
        this.localizationManager = localizationManager;
    }

    /** Frees what the actor holds; subclasses free theirs. */
    public void release() {
    }

    public void onSettingChanged(SystemEvents.Kind setting) {
    }

    /** Binds the window whose locale the session follows. */
    public void bindWindow(LocaleWindow window) {
        this.window = window;
    }

    public void attachServices(ProcessorChildren<? extends Actor<?>, ? extends ChildManager> children) {
        // Until this runs, interceptorRegistry stays null.
        interceptorRegistry = children.interceptorRegistry;
    }

    /** Keeps the message as the last update; false, as nothing here takes it. */
    public boolean handleMessage(Message message) {
        // Each message overwrites the one before it, so only the most recent is kept.
        lastUpdate = message;
        return false;
    }

    public void onReady() {
        // A BehaviorSubject replays its latest value, so a screen that subscribes after onReady
        // still receives TRUE; subscribers that come before onReady receive nothing.
        readyState.onNext(Boolean.TRUE);
    }

    /** The driver's address and position changed. */
    public void onUserUpdated(GeoAddress address, Position position) {
    }

    /** The current trip's duration in seconds; 0 when unknown. */
    public long getTotalDuration() {
        return 0;
    }

    /** The index of the current trip's stop reached; 0 when unknown. */
    public int getCurrentIndex() {
        return 0;
    }

    public MessageHandlers getMessageHandlers() {
        return messageHandlers;
    }

    public Message getLastUpdate() {
        return lastUpdate;
    }

    /** Sends a request to the back end; the Single gives its answer. */
    @SuppressWarnings("unchecked")
    public <T> Single<T> request(Object message) {
        // fromCallable calls backEnd.answer again on every subscription, not when request itself
        // is called. The cast is unchecked and erased, so a wrong answer type fails only where the
        // subscriber uses the value.
        return Single.fromCallable(() -> (T) backEnd.answer(message));
    }

    public UserSession getSession() {
        return userSession;
    }

    /** Saves the profile on the server; the session takes what the server saved. */
    public Single<ProfileRequest> updateProfile(ProfileRequest request) {
        // doOnSuccess runs only on a successful answer, so a failed save leaves the session as it
        // was.
        return this.<ProfileRequest>request(request).doOnSuccess(userSession::apply);
    }

    /** Checks the code sent to a new contact; NONE when it is the right one. */
    public Single<ErrorInfo> search(String value, String region, String code) {
        // The value, region and code go into one VerificationRequest, and request casts the answer
        // to ErrorInfo.
        return request(new VerificationRequest(value, region, code));
    }

    public void send(CommandMessage message) {
        // Needs an open connection; isOpen tells whether one is set.
        connection.accept(message);
    }

    public boolean isOpen() {
        return connection != null;
    }

    /** Sends the closing command and drops the connection once subscribed. */
    public CompletableSource close(CommandMessage message) {
        // Nothing is sent until the Completable is subscribed, and each subscription sends again.
        // The message goes out before the connection is dropped, so if send throws, the connection
        // is kept.
        return Completable.fromAction(() -> {
            send(message);
            connection = null;
        });
    }

    /** The actor is its own state: the screens read the state from it. */
    public Object getState() {
        return this;
    }
}
