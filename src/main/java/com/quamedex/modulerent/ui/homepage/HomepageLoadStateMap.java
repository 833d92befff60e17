/*
 * Holds a table, set up once at class load, that maps each DataLoadState ordinal to the case
 * number a switch on load state uses.
 */
package com.quamedex.modulerent.ui.homepage;

import com.quamedex.libcommon.net.DataLoadState;

// Maps DataLoadState ordinals to switch case numbers.
public final class HomepageLoadStateMap {
    /**
     * Constants with no assignment below stay 0 and therefore fall to no case.
     */
    public static final int[] $SwitchMap$com$quamedex$libcommon$net$DataLoadState = new int[DataLoadState.values().length];

    static {
        $SwitchMap$com$quamedex$libcommon$net$DataLoadState[DataLoadState.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$quamedex$libcommon$net$DataLoadState[DataLoadState.FAIL.ordinal()] = 2;
        $SwitchMap$com$quamedex$libcommon$net$DataLoadState[DataLoadState.NO_MORE.ordinal()] = 3;
    }
}
