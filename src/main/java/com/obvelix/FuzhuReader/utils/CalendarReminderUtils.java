/*
 * Writes sign-in reminders into the system calendar through CalendarContract. addCalendarEvent
 * first finds a calendar via getCalendarAccount, which creates a local one if the device has none.
 * It then inserts an event and a reminder tied to the new event's id. deleteCalendarEvent removes
 * events by title alone, and getMillisNextEarlyMorning supplies start times set to midnight.
 */
package com.obvelix.FuzhuReader.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 系统日历提醒（签到提醒），需要日历读写权限
 */
public class CalendarReminderUtils {

    /**
     * Used as the name, account name, display name and owner of the local calendar created when
     * none exists.
     */
    private static final String CALENDAR_NAME = "FuzhuReader";

    /**
     * 添加日历事件
     *
     * @param title        标题（删除时按标题匹配）
     * @param location     地点
     * @param description  内容
     * @param reminderTime 开始时间（毫秒）
     * @param previousDate 提前几天提醒
     */
    public static void addCalendarEvent(Context context, String title, String location, String description, long reminderTime, int previousDate) {
        long calendarId = getCalendarAccount(context);
        if (calendarId < 0) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.EVENT_LOCATION, location);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, reminderTime);
        // Each event lasts one hour: 3,600,000 ms after its start.
        event.put(CalendarContract.Events.DTEND, reminderTime + 60 * 60 * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        // A null URI means the insert failed; the reminder is skipped because it needs the event's
        // id.
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // Days become minutes before the start: previousDate 1 gives 1440, an alert a full day
        // ahead, and 0 alerts at the start itself.
        reminder.put(CalendarContract.Reminders.MINUTES, previousDate * 24 * 60);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /** 删除标题为 title 的所有日历事件 */
    public static void deleteCalendarEvent(Context context, String title) {
        // Matches titles exactly across every calendar, not only the one this class uses, so
        // unrelated events with the same title are removed too.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?", new String[]{title});
    }

    /** 从明天起第 day 天的零点（毫秒） */
    public static long getMillisNextEarlyMorning(int day) {
        Calendar calendar = Calendar.getInstance();
        // Moves day + 1 days forward: day 0 gives tomorrow at 00:00 and day 1 the day after;
        // adding to DAY_OF_MONTH rolls over into the next month or year.
        calendar.add(Calendar.DAY_OF_MONTH, day + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** 取第一个日历账户，没有时创建本地账户；失败返回 -1 */
    private static long getCalendarAccount(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the cursor even on the early return. A null or empty cursor
        // falls through to creating a calendar.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Inserting into Calendars needs the caller-is-sync-adapter flag plus the account name and
        // type in the URI; without them the provider refuses the insert.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
