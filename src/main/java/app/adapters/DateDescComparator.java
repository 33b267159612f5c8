/*
 * Casts both arguments to SelectableEntry and passes their timestamps to a_2.a, with the second
 * entry's timestamp first, so the argument order is swapped.
 */
package app.adapters;

import java.util.Comparator;

import app.records.SelectableEntry;

import z9.a_2;

// Orders entries by timestamp, newest first
public final class DateDescComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return a_2.a(((SelectableEntry) second).getTimestamp(), ((SelectableEntry) first).getTimestamp());
    }
}
