/*
 * Four update states, IDLE, DOWNLOADING, INSTALLING and FINISHED, also exposed through getEntries
 * as a list in declaration order.
 */
package in.wybor.digisignfullscreenbrowser.data.app_update;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UpdateState {
    IDLE, DOWNLOADING, INSTALLING, FINISHED;

    private static final EnumEntries entries;

    public static EnumEntries getEntries() {
        return entries;
    }

    static {
        UpdateState[] updateStateArr = {IDLE, DOWNLOADING, INSTALLING, FINISHED};
        entries = EnumEntriesKt.enumEntries(updateStateArr);
    }
}
