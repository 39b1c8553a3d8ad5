/*
 * Supplies the three section titles shown in the driver's settings list.
 */
package settings;

/**
 * The texts of the driver's settings list.
 */
public interface SettingsTexts {
    String navigationTitle();

    String languageTitle();

    String soundTitle();
}
