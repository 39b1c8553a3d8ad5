/*
 * View contract for the car form: text, button and image bindings for each field, plus a formatter
 * that builds a price string from a value, currency and amount.
 */
package app.profile;

import base.ViewContract;
import binding.ButtonBinding;
import binding.ImageBinding;
import binding.TextBinding;

public interface CarFormView extends ViewContract {
	TextBinding name();
	String formatPrice(String value, String currency, Double amount);
	TextBinding carMakeField();
	TextBinding modelField();

	ButtonBinding carYearField();
	ButtonBinding carTrimField();
	ButtonBinding carColorField();
	ButtonBinding retryField();
	ButtonBinding mileageField();

	ImageBinding photoField();
	TextBinding vinField();
	TextBinding saveField();

	TextBinding nextField();
	TextBinding verifyField();

	/** Opens the screen a side-menu request asks for. */
	void open(Object request);

}
