/*
 * RxJava callback for TimeSettingsScreen, chosen by kind. Kind 0 receives sync-change Booleans and
 * redraws the time state. Kind 1 receives sync results, ends the working state and redraws. Any
 * other kind, used for settings events, redraws only the correct-timezone text.
 */
package app.profile;

import io.reactivex.functions.Consumer;

import app.event.StateEvent;

public final class TimeCheckConsumer implements Consumer {
	public final int kind;
	public final TimeSettingsScreen presenter;

	@Override
	public final void accept(Object obj) {
		StateEvent event;
		int action = kind;
		switch (action) {
			default: {
				event = (StateEvent) obj;
				TimeSettingsScreen presenter = this.presenter;
				presenter.updateCorrectTimezone();
				return;
			}
			case 0: {
				Boolean value = (Boolean) obj;
				TimeSettingsScreen presenter = this.presenter;
				presenter.updateTimeState();
				return;
			}
			case 1: {
					event = (StateEvent) obj;
					TimeSettingsScreen presenter = this.presenter;
					// working is cleared before updateWorking, so the view drops its busy state
					// when a sync result arrives.
					presenter.working = false;
					presenter.updateWorking();
					presenter.updateTimeState();
					return;
			}
		}
	}

	public TimeCheckConsumer(TimeSettingsScreen presenter, int kind) {
		this.kind = kind;
		this.presenter = presenter;
	}
}
