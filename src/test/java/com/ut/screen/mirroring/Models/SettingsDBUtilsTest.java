/*
 * Checks SettingsDBUtils under Robolectric. Objects built with a name and value act as rows to
 * save, insert or delete, and the one built with the application context runs the queries. The
 * counts assume each test starts with empty tables.
 */
package com.ut.screen.mirroring.Models;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SettingsDBUtilsTest {
    private SettingsDBUtils settings;

    @Before
    public void setUp() {
        settings = new SettingsDBUtils(RuntimeEnvironment.getApplication());
    }

    @Test
    public void saveInsertsThenUpdatesByIdAndDeleteRemovesIt() {
        new SettingsDBUtils("theme", "dark").save();
        // A save with a null value must add no row and must leave "dark" in place, as the count of
        // 1 and the value checked below require.
        new SettingsDBUtils("theme", null).save();
        assertEquals(1, settings.listAll().size());
        SettingsDB row = settings.listAll().get(0);
        assertEquals("dark", settings.findById(row.id).getValue());

        SettingsDBUtils update = new SettingsDBUtils("theme", "light");
        // Copying the stored id makes save update that row instead of adding one, so the count
        // stays 1.
        update.id = row.id;
        update.save();
        assertEquals(1, settings.listAll().size());
        assertEquals("light", settings.findById(row.id).getValue());

        update.delete();
        assertEquals(0, settings.listAll().size());
        assertNull(settings.findById(row.id));
    }

    @Test
    public void findReturnsTheFirstMatchAndFindWithQueryAllOfThem() {
        new SettingsDBUtils("isRated", "first").insert();
        new SettingsDBUtils("isRated", "second").insert();
        new SettingsDBUtils("other", "third").insert();
        // Two rows match, yet find must return only the first one inserted.
        List<SettingsDB> found = settings.find("name=?", new String[]{"isRated"});
        assertEquals(1, found.size());
        assertEquals("first", found.get(0).getValue());
        assertEquals(2, settings.findWithQuery("SELECT * FROM `Settings` WHERE name = ?", "isRated").size());
        // A query with no placeholder and null arguments reads every row: 3.
        assertEquals(3, settings.findWithQuery("SELECT * FROM `Settings`", null).size());
    }

    @Test
    public void rateFlagsLandInTheRateSettingsRow() {
        settings.setIsRate(true);
        settings.setIsClickedOk(true);
        // This call overwrites the earlier true, so the single row ends with isRated 1 and
        // isClickedOk 0.
        settings.setIsClickedOk(false);
        Cursor c = settings.getReadableDatabase().rawQuery("SELECT isRated, isClickedOk FROM RATE_SETTINGS", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        assertEquals(0, c.getInt(1));
        c.close();
    }
}
