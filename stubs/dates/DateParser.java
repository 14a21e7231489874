package dates;

import holders.FormatHolder;

/** Stand-in for Couchbase Lite's JSON date helper: the per-thread ISO-8601 format of stored dates. */
public final class DateParser {
    public static final FormatHolder formatter = new FormatHolder();
}
