/*
 * A value object for one scanned beacon. Equality and hashing both go through the
 * "uuid|major|minor" text, so beacons that are equal also share a hash.
 */
package io.aida.carrot.models;

/**
 * A Bluetooth beacon as a scan reports it: uuid, major and minor.
 */
public class Beacon {
    private final String uuid;
    private final int major;
    private final int minor;

    public Beacon(String uuid, int major, int minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    /**
     * Unlike equals, which compares the text exactly, this ignores the letter case of the uuid.
     */
    public boolean matches(String uuid, int major, int minor) {
        return this.uuid.equalsIgnoreCase(uuid) && this.major == major && this.minor == minor;
    }

    @Override
    public String toString() {
        return uuid + "|" + major + "|" + minor;
    }

    @Override
    public boolean equals(Object other) {
        // Two beacons whose uuids differ only in letter case are not equal here.
        return other instanceof Beacon && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
