/*
 * A screen that provides its own texts.
 */
package base;

import settings.SettingsTexts;

/**
 * A screen with its own texts.
 */
public interface LocalizedScreen {
    SettingsTexts texts();
}
