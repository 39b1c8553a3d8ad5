/*
 * Presenter that checks the device clock against the server time sync and explains any error to
 * the view. requestTimeSync starts a sync and marks the screen as working. TimeCheckConsumer
 * callbacks from three streams redraw through updateTimeState, which decides whether the error
 * matches the configured timezone offset, picks the messages and buttons, and starts or stops
 * CurrentTimeObserver. While out of sync, the observer ticks the server-corrected time into the
 * view and clears it when stopped.
 */
package app.profile;

import java.util.Objects;
import java.util.TimeZone;

import io.reactivex.disposables.Disposable;

import app.account.SessionSettings;
import app.dispatch.DriverPaymentState;
import app.format.DateFormats;
import app.model.TimeStamp;
import app.processor.ProcessorLease;
import inject.PresenterComponent;
import io.reactivex.Scheduler;
import app.sync.TimeSyncRequester;
import app.text.ScreenTexts;
import app.time.TimeZones;
import app.timer.PeriodicTask;
import app.base.ActivityContract;
import app.util.Clock;
import app.util.SyncChecks;

public class TimeSettingsScreen extends BaseScreenPresenter<ProfileEditorView> implements ProfileEditorView.ViewListener {
	public TimeSettingsScreen(ProcessorLease lease) {
		super(lease);
		// The clock and state are cached once; the observer reads both on every tick.
		this.timeProvider = this.getState().clock;
		this.state2 = this.getState();
		this.currentTimeObserver = new CurrentTimeObserver(processor.getScheduler(), this.timeProvider);
	}
	/**
	 * Set when the view detaches; nothing here clears it, so every later attach starts a fresh
	 * sync.
	 */
	public boolean wasStopped;
	public boolean working;
	public boolean outOfSync;
	public boolean isTimeClose;
	public final Clock timeProvider;
	public final DriverPaymentState state2;

	public final CurrentTimeObserver currentTimeObserver;

	@Override
	public void onPause() {
		super.onPause();
	}

	public final void requestTimeSync() {
		TimeSyncRequester connector = getState();
		Objects.requireNonNull(connector);
		TimeStamp stamp = new TimeStamp(Long.valueOf(System.currentTimeMillis()));
		// The request is stamped with the system time, and its result becomes the working flag
		// that updateWorking shows.
		this.working = connector.requestSync(stamp);
		this.updateWorking();
	}

	public final void updateWorking() {
		if (getView() != null) {
			logViewCall("setWorking", this.working);
			((ProfileEditorView)getView()).setWorking(this.working);
		}
	}

	public final void updateTimeState() {
		// Out of sync selects the error messages and the verify-again button.
		this.outOfSync = SyncChecks.isOutOfSync(getState().timeSync);
		// Offsets are in milliseconds, matching the 180000 threshold below. Example: a device
		// offset of 0 and a setting of 3600000 give timezoneDiff 3600000. A sync offset of 3650000
		// then gives delta 50000, within the threshold, so the error counts as a wrong timezone.
		long currentTimestamp = TimeZones.deviceOffset();
		Long timezoneTimestamp = getState().settings.timezoneOffset;
		long phoneTimestamp = currentTimestamp;
		// Without a timezone setting the error is never put down to the timezone.
		long timezoneDiff = timezoneTimestamp != null ? Math.abs(timezoneTimestamp.longValue() - phoneTimestamp) : Long.MAX_VALUE / 2;
		long serverDiff = Math.abs(getState().timeSync.getOffset());
		// the clock error is explained by the timezone difference when both differ by at most three minutes
		long delta = Math.abs(serverDiff - timezoneDiff);
		this.isTimeClose = delta <= 180000L;
		// The observer runs only while out of sync, starting with no delay; stopping it also
		// blanks the shown time.
		if (this.outOfSync) {
			currentTimeObserver.start(0L);
		} else {
			currentTimeObserver.stop();
		}
		if (this.getView() != null) {
			String message;
			ScreenTexts provider = this.getNavigation();
			// Out of sync and close picks the wrong-timezone message, out of sync otherwise picks
			// the wrong-time message, and in sync picks the correct-time message.
			if (this.outOfSync) {
				if (this.isTimeClose) {
					message = provider.wrongTimezoneMessage();
				} else {
					message = provider.wrongTimeMessage();
				}
			} else {
				message = provider.timeCorrectMessage();
			}
			logViewCall("setMessage", message);
			((ProfileEditorView)this.getView()).setMessage(message);
		}
		// Runs here between the message and the timezone texts, and also on its own for settings
		// events.
		updateCorrectTimezone();

		if (this.getView() != null) {
			// The device's own offset is shown as the incorrect timezone only when the error
			// matches the timezone difference.
			String timeMessage = this.outOfSync && this.isTimeClose ?
					this.getNavigation().incorrectTimezoneText(TimeZones.formatOffset(TimeZones.deviceOffset())) :
					null;
			logViewCall("setIncorrectTimezone", timeMessage);
			ProfileEditorView view = (ProfileEditorView)this.getView();
			view.setIncorrectTimezone(timeMessage);
		}

		if (this.getView() != null) {
			String msg = "setOkButtonVisible";
			logViewCall(msg,
					!this.outOfSync);
			((ProfileEditorView)this.getView()).setOkButtonVisible(!this.outOfSync);
			logViewCall("setVerifyAgainButtonVisible", this.outOfSync);
			((ProfileEditorView)this.getView()).setVerifyAgainButtonVisible(this.outOfSync);
		}
	}

	public final void updateCorrectTimezone() {
		if (getView() != null) {
			String zoneText;
			// The configured offset is offered as the correct timezone only while out of sync, and
			// only if one is set.
			if (this.outOfSync && getState().settings.timezoneOffset != null) {
				String sign = TimeZones.formatOffset(getState().settings.timezoneOffset);
				ScreenTexts texts = this.getNavigation();
				zoneText = texts.correctTimezoneText(sign);
			} else {
				zoneText = null;
			}
			logViewCall("setCorrectTimezone", zoneText);
			((ProfileEditorView) this.getView()).setCorrectTimezone(zoneText);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The subscriptions are made again on every resume and kept in disposables; kinds 0, 1 and
		// 2 pick the TimeCheckConsumer branch.
		Disposable syncChanges = state2.timeSync.changes.subscribe(new TimeCheckConsumer(this, 0));
		Disposable syncResults = state2.timeSyncEvents.subscribe(new TimeCheckConsumer(this, 1));
		Disposable settingsChanges = state2.settingsEvents.subscribe(new TimeCheckConsumer(this, 2));
		Disposable[] subscriptions = new Disposable[]{syncChanges, syncResults, settingsChanges};
		disposables.addAll(subscriptions);
	}

	@Override
	public ActivityContract.EditMode getPopupPosition() {
		return ActivityContract.EditMode.TO_BOTTOM;
	}

	@Override
	public void bindModel(PresenterComponent component) {
		// Only checks the component for null; nothing is bound.
		Objects.requireNonNull(component);
	}

	@Override
	public void onViewAttached(ProfileEditorView view) {
		progressHelper.setVisible(false);
		// After an earlier detach a new sync is requested; on a first attach the current state is
		// drawn directly.
		if (this.wasStopped) {
			requestTimeSync();
		} else {
			updateWorking();
			updateTimeState();
		}
	}

	@Override
	public void onViewDetached(ProfileEditorView view) {
		// Stopping the observer also pushes a null exact time.
		currentTimeObserver.stop();
		this.wasStopped = true;
	}

	@Override
	public void onVerifyAgainClicked() {
		trackAction(true, "verifyAgainClicked");
		requestTimeSync();
	}

	@Override
	public void onOkClicked() {
		trackAction(true, "okClicked");
		updateRefreshState();
	}

	public class CurrentTimeObserver extends PeriodicTask {

		public CurrentTimeObserver(Scheduler scheduler, Clock clock) {
			super(scheduler);
			this.clock = clock;
		}

		@Override
		public void onTick(Long tick) {
			if (TimeSettingsScreen.this.getView() != null) {
				String text = null;
				// The exact time is shown only for a real clock error. A null tick from stop, or
				// an error that matches the timezone, clears it.
				if (tick != null && !(TimeSettingsScreen.this.isTimeClose)) {
					Long offset = ((SessionSettings)TimeSettingsScreen.this.state2.settings).timezoneOffset;
					DateFormats provider = TimeSettingsScreen.this.getDateFormats();
					// The device clock plus the sync offset gives the server-corrected time.
					long now = TimeSettingsScreen.this.timeProvider.now() + TimeSettingsScreen.this.state2.timeSync.getOffset();
					// getAvailableIDs takes a raw offset in milliseconds, and the first matching
					// ID is used. With no setting or no match, the format keeps its own zone.
					String[] timeZones = offset != null ? TimeZone.getAvailableIDs((int) offset.longValue()) : new String[0];
					String formatted;
					if (timeZones.length > 0) {
						// The shared timeFormat's zone is swapped only for this format call and
						// then restored, so other users of getDateFormats keep their zone.
						TimeZone rivalsTimezone = provider.timeFormat.getTimeZone();
						TimeZone timezone = TimeZone.getTimeZone(timeZones[0]);
						provider.timeFormat.setTimeZone(timezone);
						formatted = provider.timeFormat.format(Long.valueOf(now));
						provider.timeFormat.setTimeZone(rivalsTimezone);
					} else {
						formatted = provider.timeFormat.format(Long.valueOf(now));
					}

					ScreenTexts navigation = TimeSettingsScreen.this.getNavigation();
					text = navigation.exactCurrentTimeText(formatted);
				}

				TimeSettingsScreen.this.logViewCall("setExactCurrentTime", text);
				((ProfileEditorView)TimeSettingsScreen.this.getView()).setExactCurrentTime(text);
			}
		}

		@Override
		public void stop() {
			super.stop();
			// The final null tick clears the exact-time text once the timer stops.
			onTick(null);
		}
	}
}
