/*
 * Wraps a SQLite database with a name/value Settings table and a one-row RATE_SETTINGS table. The
 * Context constructor opens the helper and stores the context in a static field, and the
 * name/value constructor reuses that field, so a Context instance must be built first. Query
 * methods turn cursor rows into SettingsDB objects. save, insert and delete act on the row
 * matching this instance's fields, while setIsRate and setIsClickedOk overwrite the flags row.
 */
package com.ut.screen.mirroring.Models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SettingsDBUtils extends SQLiteOpenHelper {
    public static final int DBversion = 1;
    public static final String DBname = " Settings.db";
    public static final String Tablename = "Settings";
    /**
     * Shared by all instances; set only by the Context constructor and read by the name/value
     * constructor.
     */
    public static Context ctx= null;

    public SettingsDBUtils(Context context) {
        super(context, DBname, null, DBversion);
        ctx = context;
    }

    /**
     * Precondition: ctx was already set by a SettingsDBUtils(Context) call. The id stays at its
     * default of 0.
     */
    public SettingsDBUtils(String name, String value) {
        super(ctx, DBname, null, DBversion);
        this.name = name;
        this.value = value;
    }

    /**
     * Runs when the database file is first created. A failing statement is logged and skips the
     * ones after it, so later tables may be absent.
     */
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE `Settings` (" + "`id` INTEGER PRIMARY KEY AUTOINCREMENT," + "`name` TEXT," + "`value` TEXT" + ");");
            // The one row that setIsRate and setIsClickedOk update.
            db.execSQL("CREATE TABLE `RATE_SETTINGS` (`isRated` INTEGER, `isClickedOk` INTEGER);");
            db.execSQL("INSERT INTO `RATE_SETTINGS` (`isRated`, `isClickedOk`) VALUES (?, ?);", new Object[]{0, 0});
        } catch (SQLiteException e) {
            Log.e(getClass().getName(), e.getMessage());
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Row key that findById, save and delete match against; defaults to 0.
     */
    int id;
    public String name;
    public String value;


    /**
     * Runs the caller's full SQL, binding name as its single parameter when it is non-null. The
     * result must include name and value columns, and the objects built carry no id.
     */
    public List<SettingsDB> findWithQuery(String query, String name) {

        List<SettingsDB> settings = new ArrayList<SettingsDB>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor c;
        if (name != null) {
            c = db.rawQuery(query, new String[]{name});

        } else {
            c = db.rawQuery(query, null);
        }
        try {
            while (c.moveToNext()) {

                settings.add(new SettingsDB(c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("value"))));
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        c.close();
        return settings;
    }

    /**
     * Returns null when no row has this id, which save uses to choose between insert and update.
     */
    public SettingsDB findById(int id) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM `Settings` WHERE id = ?", new String[]{String.valueOf(id)});
        SettingsDB st = null;
        try {
            if (c.moveToFirst()) {
                st = new SettingsDB(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("value")));
            }
        } catch (SQLiteException e) {
            Log.e(getClass().getName(), e.getMessage().toString());
        }
        c.close();
        return st;
    }

    /**
     * query is appended after WHERE, with args bound to its ? placeholders. Only the first
     * matching row is read, so the list has zero or one element.
     */
    public List<SettingsDB> find(String query, String[] args) {
        List<SettingsDB> settings = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM `Settings` WHERE " + query, args);
        try {
            if (c.moveToFirst()) {
                SettingsDB st = new SettingsDB(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("value")));
                settings.add(st);
            }
        } catch (SQLiteException e) {
            Log.e(getClass().getName(), e.getMessage().toString());
        }
        c.close();
        return settings;
    }

    public int getId() {
        return this.id;
    }


    /**
     * Returns every Settings row with its id, name and value; an empty table gives an empty list.
     */
    public List<SettingsDB> listAll() {
        List<SettingsDB> settings = new ArrayList<SettingsDB>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM `Settings`", null);

        try {
            while (c.moveToNext()) {
                settings.add(new SettingsDB(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("value"))));
            }
        } catch (SQLiteException e) {
            Log.e(getClass().getName(), e.getMessage().toString());
        }
        c.close();
        return settings;
    }


    /**
     * Inserts when no row has this id, but only if name and value are both non-null; otherwise
     * updates that row with both values, nulls included. E.g. id 0 with no row 0 adds a new row,
     * while id 5 with row 5 present rewrites row 5.
     */
    public void save() {
        if (findById(id) == null) {
            if (name != null && value != null) {
                SQLiteDatabase db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("value", value);
                db.insert(Tablename, null, values);
            }
        } else {
            Log.e(getClass().getName(), "update");
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("value", value);
            db.update(Tablename, values, "id=?", new String[]{String.valueOf(id)});
        }
    }


    /**
     * Adds a new row even if one with the same name exists; skipped when name or value is null.
     */
    public void insert() {
        if (name != null && value != null) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("value", value);
            db.insert(Tablename, null, values);
        }
    }

    /**
     * Removes the row whose id equals this.id; if no row matches, the table is unchanged.
     */
    public void delete() {
        getWritableDatabase().execSQL("delete from `Settings` where id = ?", new String[]{String.valueOf(id)});
        Log.e(getClass().getName(), "Delete successfully");
    }

    /**
     * The update has no WHERE clause, so every RATE_SETTINGS row changes; onCreate inserts exactly
     * one. The database is closed afterwards, and the next getWritableDatabase call reopens it.
     */
    public void setIsRate(boolean isRated) {
        Log.e(getClass().getName(), "setIsRate: ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isRated", isRated ? 1 : 0);
        db.update("RATE_SETTINGS", values, null, null);
        db.close();
    }


    /**
     * Same single-row update as setIsRate, but for the isClickedOk flag; isRated is left
     * unchanged.
     */
    public void setIsClickedOk(boolean isClickedOk) {
        Log.e(getClass().getName(), "setIsClickedOk: ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isClickedOk", isClickedOk ? 1 : 0);
        db.update("RATE_SETTINGS", values, null, null);
        db.close();
    }


}
