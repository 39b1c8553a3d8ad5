/*
 * Base presenter for estimating one offer. setOfferEstimation writes the amount into the offer and
 * publishes it on the state's offerEstimations stream. onResume listens to filtered job events,
 * and closing jobDisposedDialog marks the job as disposed. Both paths end in updateRefreshState.
 */
package app.profile;

import java.util.Objects;
import java.util.Optional;

import io.reactivex.disposables.Disposable;

import app.core.FunctionAdapter;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.Offer;
import app.handler.JobEventHandler;
import app.processor.Processor;
import app.processor.ProcessorLease;
import app.base.ActivityContract;

public abstract class OfferEstimationScreen<TView extends ActivityContract> extends BaseScreenPresenter<TView> {
	public final Offer offer;
	public boolean estimationSent;
	public boolean jobDisposed;

	public OfferEstimationScreen(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, Offer offer) {
		super(lease);
		this.offer = offer;
	}

	@Override
	public boolean isStandalone() {
		return false;
	}

	public void setOfferEstimation(Long amountLong) {
		trackAction(true, "setOfferEstimation", amountLong);
		Processor owner = this.processor;
		// The state is taken from the processor's actor; a null processor or actor gives an empty
		// Optional and the error branch.
		Optional<DriverPaymentState> state = owner != null ? Optional.ofNullable((DriverPaymentState)owner.actor) : Optional.empty();
		if (state.isPresent()) {
			Offer offer = this.offer;
			// amountLong is unboxed here, so it must be non-null whenever a state is present.
			long v = amountLong;
			DriverPaymentState applicant = state.get();
			Objects.requireNonNull(applicant);
			// The offer object itself is changed before it is emitted, so subscribers receive the
			// same instance this screen holds.
			offer.estimation = v;
			offer.estimated = true;
			applicant.offerEstimations.onNext(offer);
			this.estimationSent = true;
		} else {
			// Without a state nothing is sent; an exception carrying the finished flag and whether
			// offer is null is logged, not thrown.
			NullPointerException npe = new NullPointerException("ServiceActor is null on setOfferEstimation. Controller finished = " + this.finished + ". offer is null = " + (this.offer == null));
			logger.error(npe);
		}
		// The refresh runs in both branches, and after estimationSent is set on success.
		this.updateRefreshState();
	}

	@Override
	public void onResume() {
		super.onResume();
		Disposable[] subscriptions = {this.getState().jobEvents.filter(new FunctionAdapter(this)).subscribe(new JobEventHandler(this))};
		disposables.addAll(subscriptions);
	}

	@Override
	public void onDialogResult(String tag, ActivityContract.DialogButton button, ActivityContract.DialogResult params) {
		super.onDialogResult(tag, button, params);
		// tag must be non-null; only jobDisposedDialog changes state here.
		if (tag.equals("jobDisposedDialog")) {
			this.jobDisposed = true;
			this.updateRefreshState();
		}
	}

}
