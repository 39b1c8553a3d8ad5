/*
 * language is a mutable field that stays null until set; LocalizedDialog keeps the settings object
 * it is given.
 */
package model;

/**
 * A user's display settings (the language dialogs are shown in).
 */
public class UserSettings {
    public String language;
}
