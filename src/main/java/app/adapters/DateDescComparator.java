/*
 * Casts both arguments to SelectableEntry and passes their timestamps to compareValues, with the
 * second entry's timestamp first, so the argument order is swapped.
 */
package app.adapters;

import java.util.Comparator;

import app.records.SelectableEntry;

import kotlin.comparisons.ComparisonsKt;

// Orders entries by timestamp, newest first
public final class DateDescComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((SelectableEntry) second).getTimestamp(), ((SelectableEntry) first).getTimestamp());
    }
}
