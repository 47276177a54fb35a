/*
 * Holds a setting's name and value; only the three-argument constructor sets the id, after it
 * hands name and value to the two-argument one.
 */
package com.ut.screen.mirroring.Models;

/**
 * One row of the Settings table.
 */
public class SettingsDB {
    int id;
    String name;
    String value;

    public SettingsDB(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public SettingsDB(int id, String name, String value) {
        this(name, value);
        this.id = id;
    }

    public String getValue() {
        return value;
    }
}
