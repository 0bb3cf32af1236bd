package io.aida.carrot.models;

/**
 * The signed-in user on this device and their settings.
 */
public class Device {
    private final UserSettings userSettings;

    public Device(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }
}
