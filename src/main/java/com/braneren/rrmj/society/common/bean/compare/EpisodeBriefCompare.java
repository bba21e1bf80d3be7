/*
 * Orders EpisodeBriefParcel objects by episode number, largest first: compare returns -1 when the
 * first argument's episode is greater, so episodes 3, 10 and 7 sort as 10, 7, 3.
 */
package com.braneren.rrmj.society.common.bean.compare;

import com.braneren.rrmj.society.common.bean.EpisodeBriefParcel;

import java.util.Comparator;

public class EpisodeBriefCompare implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        EpisodeBriefParcel parcel0 = (EpisodeBriefParcel) arg0;
        EpisodeBriefParcel parcel1 = (EpisodeBriefParcel) arg1;
        int a = Integer.valueOf(parcel0.getEpisode());
        int b = Integer.valueOf(parcel1.getEpisode());
        return a > b ? -1 : (a < b ? 1 : 0);
    }

}
