package it.zalrotia.mylib.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;

import it.zalrotia.mylib.base.MSActivity;

/**
 * An event offered to the device calendar app through an insert intent, which lets the user
 * confirm it there.
 */
public class CalendarEvent {
    private final long begin;
    private final long end;
    private final String title;
    private final String description;
    private final String location;
    private final int reminderMinutes;

    public CalendarEvent(long begin, long end, String title, String description, String location, int reminderMinutes) {
        this.begin = begin;
        this.end = end;
        this.title = title;
        this.description = description;
        this.location = location;
        this.reminderMinutes = reminderMinutes;
    }

    /**
     * Returns false when no calendar app can take the event.
     */
    public boolean addEvent() {
        Activity activity = MSActivity.getWActivity().get();
        if (activity == null)
            return false;
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.HAS_ALARM, 1)
                .putExtra(CalendarContract.Reminders.MINUTES, reminderMinutes);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
