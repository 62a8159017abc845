/*
 * Deletes stored invitations from a local SQLite table, through a private open helper that creates
 * the table the first time the database is opened. deleteMessage matches the given value against
 * both the username and groupid columns, so one call clears rows from a user and rows for a group
 * with that id, then closes the helper.
 */
package com.ixvera.video.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Group and friend invitations kept on the device, by the user or group they came from.
 */
public class InviteMessgeDao {
    private static final String TABLE = "invite_message";
    private final DbHelper helper;

    public InviteMessgeDao(Context context) {
        helper = new DbHelper(context);
    }

    public void deleteMessage(String from) {
        helper.getWritableDatabase().delete(TABLE, "username = ? OR groupid = ?", new String[]{from, from});
        helper.close();
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // Database file invite_message.db at version 1; onUpgrade does nothing, so raising
            // this number leaves the existing table as it is.
            super(context, "invite_message.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, reason TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
