/*
 * Declares the car form's bindings as one model over a CarFormView host. Each field is created
 * once in the constructor with the dispatch function or UserField key it binds to. CarFormScreen
 * later attaches handlers, content suppliers and enabled states to these fields.
 */
package app.profile;

import app.form.FormBinder;
import app.form.FormModel;
import app.binding.BindingsHost;
import app.processor.FunctionDispatch;
import app.userinfo.UserField;

public class CarFormFields extends FormModel<CarFormView> {
	public FormBinder<CarFormView, CarFormView>.TextInput titleField;
	public FormBinder<CarFormView, CarFormView>.Label makeField;
	public FormBinder<CarFormView, CarFormView>.Label modelField;
	public FormBinder<CarFormView, CarFormView>.Label yearField;
	public FormBinder<CarFormView, CarFormView>.Label trimField;
	public FormBinder<CarFormView, CarFormView>.Label colorField;
	public FormBinder<CarFormView, CarFormView>.Button photoField;
	public FormBinder<CarFormView, CarFormView>.Label mileageField;
	public FormBinder<CarFormView, CarFormView>.Label vinField;
	public FormBinder<CarFormView, CarFormView>.Button saveButton;
	public FormBinder<CarFormView, CarFormView>.Button nextButton;
	public FormBinder<CarFormView, CarFormView>.Button verifyButton;
	public FormBinder<CarFormView, CarFormView>.Button retryButton;

	/**
	 * super(screen) runs first because the TextInput, Label and Button objects are inner classes
	 * of the binder and are created against this model.
	 */
	public CarFormFields(BindingsHost<CarFormView> screen) {
		super(screen);
		this.titleField = new TextInput(FunctionDispatch.getCodeFunction);
		this.makeField = new Label(FunctionDispatch.getEmailFunction);
		this.modelField = new Label(UserField.MODEL);
		this.yearField = new Label(FunctionDispatch.getAddressFunction);
		this.trimField = new Label(UserField.TRIM);
		this.colorField = new Label(FunctionDispatch.getPriceFunction);
		this.photoField = new Button(UserField.PHOTO);
		this.mileageField = new Label(FunctionDispatch.getTimeFunction);
		this.vinField = new Label(UserField.VIN);
		this.saveButton = new Button(FunctionDispatch.getDateFunction);
		this.nextButton = new Button(UserField.NEXT);
		this.verifyButton = new Button(FunctionDispatch.getPhoneFunction);
		this.retryButton = new Button(UserField.RETRY);
	}
}
