/*
 * Looks up every PlayingRecord of a season and returns the episode of the one with the latest
 * closeTime, or 0 when the season has no records.
 */
package com.braneren.rrmj.society.function.player.helper;

import com.braneren.rrmj.society.common.db.PlayingRecord;

import java.util.List;

import org.litepal.crud.DataSupport;

public final class LastPlayedEpisodeUtil {

    public static int findLastPlayedEpisode(String sid) {
        List<PlayingRecord> find = DataSupport.where("seasonId = ?", sid).find(PlayingRecord.class);
        if (find != null && find.size() > 0) {
            PlayingRecord pParcel = find.get(0);
            for (int i = 0; i < find.size(); i++) {
                PlayingRecord pData = find.get(i);
                // On an equal closeTime, the strict comparison keeps the earlier record in the
                // list.
                if (pData.getCloseTime() > pParcel.getCloseTime()) {
                    pParcel = find.get(i);
                }
            }
            return pParcel.getEpisode();
        }
        return 0;
    }
}
