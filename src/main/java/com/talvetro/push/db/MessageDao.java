/*
 * Lists rows from the messages table through the shared helper. Each query is ordered by _id and
 * maps the four COLUMNS onto a Message, in that order.
 */
package com.talvetro.push.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvetro.push.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {
    private static final String[] COLUMNS = { "app_id", "type", "icon", "big_picture" };
    private final SQLiteOpenHelper helper;

    MessageDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** The unread public notices and app messages. */
    public List<Message> queryUnreadMessages(Context context) {
        // The placeholders bind is_read 0 and types 0 and 1, so an unread ad (type 2) is left out.
        return query("is_read = ? AND type IN (?, ?)", "0", "0", "1");
    }

    /** The ads not shown yet. */
    public List<Message> queryUnshownAds(Context context) {
        // Filters on is_shown rather than is_read, so an ad counts as new until it has been shown.
        return query("is_shown = ? AND type = ?", "0", "2");
    }

    private List<Message> query(String selection, String... args) {
        List<Message> messages = new ArrayList<Message>();
        try (Cursor c = helper.getReadableDatabase().query("messages", COLUMNS, selection, args,
                null, null, "_id")) {
            while (c.moveToNext()) {
                messages.add(new Message(c.getString(0), c.getInt(1), c.getString(2),
                        c.getString(3)));
            }
        }
        return messages;
    }
}
