/*
 * Presenter for the car form. The constructor takes the data source and builds a PayoutSelector
 * from the DriverPaymentState. Each resume wires CarFormFields to ActionRunnable handlers and
 * SummarySupplier content, sets button states and subscribes to seven state streams. bindCar fills
 * the labels from a profile snapshot, and refreshButtons reflects the selector's allSelected flag.
 */
package app.profile;

import io.reactivex.disposables.Disposable;

import app.account.CarInfo;
import app.account.ProfileSnapshot;
import app.core.FunctionAdapter;
import features.FeatureController;
import app.dispatch.DriverPaymentState;
import app.model.CarFormData;
import model.PriceEstimate;
import app.processor.ProcessorLease;
import app.provider.DataProviders;
import app.userinfo.ScreenPresenter;
import app.util.Strings;

public class CarFormScreen extends ScreenPresenter<CarFormView> {
	public CarFormListener listener;
	public PriceEstimate estimate;
	public boolean isEditable;
	public String dialogTitle;
	public FeatureController dataSource;
	public RoutedPresenter carPhoto;
	public final PayoutSelector validator;
	public final CarFormFields formFields;

	public CarFormScreen(ProcessorLease lease) {
		super(lease);
		// The state must be a DriverPaymentState and its provider a DataProviders, or the casts
		// throw.
		DriverPaymentState model = (DriverPaymentState) getState();
		dataSource = ((DataProviders) model.provider).dataSource.get();
		validator = new PayoutSelector(model.getPayoutOptions(), new FunctionAdapter(this));
		formFields = new CarFormFields(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		DriverPaymentState model = (DriverPaymentState) getState();

		// Handlers are assigned again on every resume; each ActionRunnable kind from 0 to 5 picks
		// which form action runs.
		formFields.titleField.onAction = new ActionRunnable(this, 0);
		formFields.photoField.onClick = new ActionRunnable(this, 1);
		formFields.mileageField.content.bind(new SummarySupplier(this, 0));
		formFields.saveButton.onClick = new ActionRunnable(this, 2);
		formFields.nextButton.onClick = new ActionRunnable(this, 3);
		formFields.retryButton.onClick = new ActionRunnable(this, 4);
		// verifyButton starts disabled; nothing in this class enables it.
		formFields.verifyButton.setEnabled(false);
		formFields.verifyButton.content.bind(new SummarySupplier(this, 1));
		formFields.verifyButton.onClick = new ActionRunnable(this, 5);
		// refreshButtons runs after the handlers are set and uses the selector's current
		// allSelected.
		refreshButtons();

		CarFormData carForm = ((DriverPaymentState) getState()).carForm;
		// The non-short-circuit | evaluates every field but gives the same result as ||. The reset
		// button is enabled when any car form field or the photo path is non-empty.
		boolean enabled = Strings.isNotEmpty(carForm.brand) | Strings.isNotEmpty(carForm.modelName) | Strings.isNotEmpty(carForm.color) | Strings.isNotEmpty(carForm.plateNumber) | Strings.isNotEmpty(carForm.productionYear) | Strings.isNotEmpty(carForm.seatCount) | Strings.isNotEmpty(carForm.vinCode);
		formFields.retryButton.setEnabled(Strings.isNotEmpty(carForm.photoPath) | enabled);

		estimate = model.estimate;

		// Refreshed after estimate is assigned, so the bound content is pulled again.
		formFields.mileageField.content.refresh();

		// Seven subscriptions are kept in disposables. Each StateConsumer kind from 0 to 4 handles
		// one stream, and the two ResultConsumers feed payout methods and selections to the
		// selector.
		Disposable[] subscriptions = new Disposable[7];
		subscriptions[0] = model.userEvents.subscribe(new StateConsumer(this, 0));
		subscriptions[1] = model.payoutMethods.subscribe(new ResultConsumer(validator, 0));
		subscriptions[2] = model.payoutSelections.subscribe(new ResultConsumer(validator, 1));
		subscriptions[3] = model.settingsEvents.subscribe(new StateConsumer(this, 1));
		subscriptions[4] = model.vehicleEvents.subscribe(new StateConsumer(this, 2));
		subscriptions[5] = model.paymentEvents.subscribe(new StateConsumer(this, 3));
		subscriptions[6] = model.estimationEvents.subscribe(new StateConsumer(this, 4));
		disposables.addAll(subscriptions);
	}

	@Override
	public void onViewAttached(CarFormView view) {
		formFields.mileageField.content.refresh();
	}

	/**
	 * A null user sets every field to null; a user without a car leaves the car fields empty.
	 */
	public final void bindCar(ProfileSnapshot user) {
		boolean hasUser = user != null;
		String nameValue = (String)(hasUser ? user.name : null);
		formFields.titleField.content.set(nameValue);
		String makeValue = (String)(hasUser ? user.lastName : null);
		formFields.makeField.content.set(makeValue);
		String modelValue = (String)(hasUser ? user.email : null);
		formFields.modelField.content.set(modelValue);

		String trimValue = null;
		if (hasUser && user.car != null) {
			CarInfo car = user.car;
			String make = car.make;
			String model = car.model;
			// Joins make and model with one space, or uses whichever is present. Make "A" with
			// model "B" gives "A B", and a null make with model "B" gives "B". When both are null
			// the trim stays null.
			if (make != null || model != null) {
				StringBuilder sb = new StringBuilder();
				if (make != null) {
					sb.append(make);
					if (model != null) {
						sb.append(" ").append(model);
					}
				} else {
					sb.append(model);
				}
				trimValue = sb.toString();
			}
		}
		formFields.trimField.content.set(trimValue);

		// The VIN is shown in colorField.
		String vinValue = (String)(hasUser && user.car != null ? user.car.vin : null);
		formFields.colorField.content.set(vinValue);
	}

	public final void refreshButtons() {
		// Until every payout option is selected, vinField stays enabled and carries the hint id
		// "1"; once all are selected it is disabled and its content is cleared.
		boolean isSelected = validator.allSelected;
		formFields.vinField.setEnabled(!isSelected);
		String hintId = isSelected ? null : "1";
		formFields.vinField.content.set(hintId);
		formFields.photoField.setEnabled(isEditable);
	}

	@Override
	public void onViewDetached(CarFormView view) {
	}

}
