/*
 * Maps each key to one getter of the editor screen, so a key can be passed wherever a function
 * from the screen to a widget is expected.
 */
package app.userinfo;

import java.util.function.Function;

import app.profile.ProfileEditorScreen;

/**
 * Keys of the car editor's bindings: each reads one widget of the editor screen.
 */
public enum ProfileField implements Function<ProfileEditorScreen, Object> {
    NAME, TIME, EMAIL, PHONE, ZIP, CITY_HINT, NUMBER, TAGS;

    @Override
    public Object apply(ProfileEditorScreen screen) {
        // Each constant returns its own getter's result: CITY_HINT reads the building field and
        // NUMBER reads the date field. TAGS is the only constant that reaches default.
        switch (this) {
            case NAME: return screen.getNameField();
            case TIME: return screen.getHeaderVisibility();
            case EMAIL: return screen.getEmailField();
            case PHONE: return screen.getPhoneField();
            case ZIP: return screen.getZipField();
            case CITY_HINT: return screen.getBuildingField();
            case NUMBER: return screen.getDateField();
            default: return screen.getTagsField();
        }
    }
}
