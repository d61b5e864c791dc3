/*
 * Opens the database file at version 1, creating the advertisement table on first open, and reads
 * the rows matching both an event id and a menu id.
 */
package com.RenleLio.Util

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's SQLite database: the advertisements stored for each event and menu. */
class SQLiteDatabaseHandler(context: Context) : SQLiteOpenHelper(context, "RenleLio.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE advertisement (id INTEGER PRIMARY KEY, event_id TEXT, menu_id TEXT, data TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Ids are bound to the ? placeholders in order; the caller owns the returned cursor and must
     * close it.
     */
    fun getAdvertiesMentData(eventId: String, menuId: String): Cursor =
        readableDatabase.rawQuery("SELECT * FROM advertisement WHERE event_id = ? AND menu_id = ?", arrayOf(eventId, menuId))
}
