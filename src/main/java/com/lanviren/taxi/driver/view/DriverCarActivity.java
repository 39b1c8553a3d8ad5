/*
 * Implements the profile editor screen for the car. Each binding the presenter asks for is a
 * FieldBinder, made on first request for its view id and cached, so the same id always gives the
 * same binder. The tags property bridges the options multi-spinner: it turns ProfileTag names into
 * ticked flags in one direction and ticked flags into tags in the other. The busy indicator is a
 * ViewBinder whose enabled call shows or hides the progress view. onCreate must run before the
 * presenter sets tags, because it fills optionNames and options.
 */
package com.lanviren.taxi.driver.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanviren.taxi.driver.widget.MultiSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.core.FunctionAdapter;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.model.ProfileTag;
import app.profile.ProfileEditorPresenter;
import app.profile.ProfileEditorScreen;
import app.taxi.options.TaxiOptionFormatter;
import app.ui.EditBinding;
import app.ui.PickerBinding;
import app.ui.SpinnerBinding;
import base.BaseActivity;
import binder.FieldBinder;
import binding.ButtonBinding;
import binding.Property;
import binding.TextBinding;
import binding.VisibilityBinding;
import model.TaxiOption;
import movi.taxi.club.conductor.R;
import widget.ViewBinder;

/**
 * The driver's car editor: make, model, year, VIN, seats, comment, the options ticked on the car
 * and its photo; each field's hint shows when it is not valid. Save and close go to its presenter.
 */
public class DriverCarActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, ProfileEditorPresenter> implements ProfileEditorScreen {
    public boolean[] selectedOptions;
    /**
     * Binders by view id, filled by field().
     */
    public final Map<Integer, FieldBinder> fields = new HashMap<>();
    public MultiSpinner options;
    /**
     * Labels in TaxiOption order; index i in every flag array stands for TaxiOption.values()[i].
     */
    public String[] optionNames;
    public VisibilityBinding progress;
    /** The options ticked on the car, as the presenter sees them. */
    public final Property<List<ProfileTag>> tags = new Property<List<ProfileTag>>() {
        public Consumer<List<ProfileTag>> listener;

        @Override
        public void setValue(List<ProfileTag> value) {
            // One flag per option: option i is ticked when some tag's name equals its enum name.
            // E.g. with three options and one tag naming the second, the flags are false, true,
            // false. A null list ticks nothing.
            boolean[] ticked = new boolean[optionNames.length];
            for (int i = 0; i < ticked.length; i++) {
                String name = TaxiOption.values()[i].name();
                ticked[i] = value != null && value.stream().anyMatch(tag -> name.equals(tag.name));
            }
            // The selection callback is replaced on each setValue and reads listener at selection
            // time. setListener must therefore have been called before the user changes the
            // selection.
            options.setItems(optionNames, ticked, selected -> {
                // FunctionAdapter gets the raw flags before the presenter gets the tags.
                new FunctionAdapter(DriverCarActivity.this).onItemsSelected(selected);
                List<ProfileTag> picked = new ArrayList<>();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        // Tags carry the enum name, not the shown label, so they match what
                        // setValue compares against.
                        picked.add(new ProfileTag(TaxiOption.values()[i].name()));
                    }
                }
                listener.accept(picked);
            });
        }

        @Override
        public void setListener(Consumer<List<ProfileTag>> listener) {
            this.listener = listener;
        }

        // Visibility calls are ignored, so the options spinner stays as laid out.
        @Override
        public void setVisible(boolean visible) {
        }

        @Override
        public void setEnabled(boolean enabled) {
            options.setEnabled(enabled);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_car);
        options = findViewById(R.id.car_options);
        // One label per enum value, in declaration order, formatted by TaxiOptionFormatter with
        // this activity's resources.
        optionNames = new String[TaxiOption.values().length];
        for (int i = 0; i < optionNames.length; i++) {
            optionNames[i] = new TaxiOptionFormatter(getResources()).format(TaxiOption.values()[i]);
        }
        // This binder swaps meanings: setEnabled(busy) shows or hides the view, and setVisible
        // does nothing.
        progress = new ViewBinder<View>(this, R.id.car_progress) {
            @Override
            public void setEnabled(boolean busy) {
                super.setVisible(busy);
            }

            @Override
            public void setVisible(boolean visible) {
            }
        };
    }

    public FieldBinder field(int id) {
        // computeIfAbsent creates the FieldBinder on the first request for an id and returns the
        // same one afterwards; the lambda's argument is that id.
        return fields.computeIfAbsent(id, field -> new FieldBinder(this, field));
    }

    @Override
    public void showPhotoRequired() {
        // Shown as a long toast; no binding is involved.
        Toast.makeText(this, R.string.photo_required, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSaveProgress() {
        // Goes through the swapped setEnabled, so this makes the progress view visible.
        progress.setEnabled(true);
    }

    /**
     * The five text getters from here on return the binders of the hint (error) views for make,
     * model, year, VIN and seats, in that order.
     */
    @Override
    public TextBinding getCompanyField() {
        return field(R.id.car_make_error);
    }

    @Override
    public TextBinding getRegionField() {
        return field(R.id.car_model_error);
    }

    @Override
    public TextBinding getAddressField() {
        return field(R.id.car_year_error);
    }

    @Override
    public TextBinding getBuildingField() {
        return field(R.id.car_vin_error);
    }

    @Override
    public TextBinding getNoteField() {
        return field(R.id.car_seats_error);
    }

    /**
     * Edit, picker, button and spinner roles all come from the one FieldBinder type, so the binder
     * for an id serves whatever role the getter's return type asks for; each getter uses the id
     * written in it.
     */
    @Override
    public EditBinding getNameField() {
        return field(R.id.car_close);
    }

    @Override
    public PickerBinding getDateField() {
        return field(R.id.car_seats);
    }

    @Override
    public PickerBinding getTimeField() {
        return field(R.id.car_save);
    }

    @Override
    public EditBinding getZipField() {
        return field(R.id.car_year);
    }

    @Override
    public EditBinding getCityField() {
        return field(R.id.car_vin);
    }

    @Override
    public EditBinding getPhoneField() {
        return field(R.id.car_model);
    }

    @Override
    public Property<List<ProfileTag>> getTagsField() {
        return tags;
    }

    @Override
    public ButtonBinding getEmailField() {
        return field(R.id.car_make);
    }

    @Override
    public ButtonBinding getTitleField() {
        return field(R.id.car_photo);
    }

    @Override
    public SpinnerBinding getCountryField() {
        return field(R.id.car_comment);
    }

    /**
     * The header visibility is the progress binder: a setVisible from the presenter has no effect,
     * and setEnabled shows or hides the progress view.
     */
    @Override
    public VisibilityBinding getHeaderVisibility() {
        return progress;
    }
}
