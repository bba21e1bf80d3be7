/*
 * Persists playback history with LitePal. The two record methods upsert a PlayingRecord keyed by
 * episode sid: rows with that sid are updated in place, otherwise a new row is inserted. Both
 * stamp closeTime with the current time, which LastPlayedEpisodeUtil compares to find the latest
 * episode of a season. saveSeenTime appends one SeenTimeRecord per call. findCategoryMainItems
 * reads category items by superId and shows a toast when none are found.
 */
package com.braneren.rrmj.society.function.player.helper;

import android.content.ContentValues;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.db.CategoryMainItemParcel;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.common.db.SeenTimeRecord;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public final class PlayRecordUtil {
    private static String TAG = "PlayUtil";

    /**
     * 记录视频每集的播放记录
     *
     * @param position        视图播放的进度
     * @param tvPlayParcelupt 视频的信息
     * @param filmImg         视频的图片
     */
    public static void saveOrUpdatePlayingRecord(long position, TvPlayParcelUpdate tvPlayParcelupt, String filmImg) {
        // An empty or null episode sid makes the call do nothing, since the sid is the key for
        // both the lookup and the update.
        if (!TextUtils.isEmpty(tvPlayParcelupt.getEpisodeSid())) {
            List<PlayingRecord> find = DataSupport.where("episodeSid = ? ", tvPlayParcelupt.getEpisodeSid()).find(PlayingRecord.class);
            if (find != null && find.size() > 0) {
                // Only the listed columns are overwritten; title is not in the map, so an existing
                // row keeps its original title.
                ContentValues values = new ContentValues();
                values.put("seekToPosition", position);
                values.put("seasonId", tvPlayParcelupt.getSeasonId());
                values.put("episode", tvPlayParcelupt.getEpisode());
                values.put("closeTime", new Date().getTime()); // 最后播放时间
                values.put("episodeSid", tvPlayParcelupt.getEpisodeSid());
                values.put("type", tvPlayParcelupt.getVideoType());
                // An empty image leaves the stored imgUrl untouched instead of clearing it.
                if (!TextUtils.isEmpty(filmImg)) {
                    values.put("imgUrl", filmImg);
                }
                // updateAll changes every row matching the sid, so duplicate rows for one episode
                // all get the same values.
                DataSupport.updateAll(PlayingRecord.class, values, "episodeSid = ? ", tvPlayParcelupt.getEpisodeSid());
            } else {
                PlayingRecord film = new PlayingRecord();
                film.setTitle(tvPlayParcelupt.getTitle());
                film.setSeekToPosition(position);
                film.setSeasonId(tvPlayParcelupt.getSeasonId());
                film.setEpisode(tvPlayParcelupt.getEpisode());
                film.setCloseTime(new Date().getTime()); // 最后播放时间
                film.setEpisodeSid(tvPlayParcelupt.getEpisodeSid());
                film.setType(tvPlayParcelupt.getVideoType());
                if (!TextUtils.isEmpty(filmImg)) {
                    film.setImgUrl(filmImg);
                }
                // saveThrows raises an exception on failure rather than returning false, so a
                // failed insert reaches the caller.
                film.saveThrows();
            }
        }
    }

    /**
     * 点击列表的视频，记录  播放进度为0
     *
     * @param tvPlayParcelupt 视频的信息
     * @param filmImg         视频的图片
     */
    public static void savePlayingRecordFromStart(TvPlayParcelUpdate tvPlayParcelupt, String filmImg) {
        if (!TextUtils.isEmpty(tvPlayParcelupt.getEpisodeSid())) {
            List<PlayingRecord> find = DataSupport.where("episodeSid = ? ", tvPlayParcelupt.getEpisodeSid()).find(PlayingRecord.class);
            if (find != null && find.size() > 0) {
                // Unlike saveOrUpdatePlayingRecord, this update leaves seekToPosition alone, so an
                // episode already watched keeps its progress; only a new row starts at 0.
                ContentValues values = new ContentValues();
                values.put("seasonId", tvPlayParcelupt.getSeasonId());
                values.put("episode", tvPlayParcelupt.getEpisode());
                values.put("closeTime", new Date().getTime()); // 最后播放时间
                values.put("episodeSid", tvPlayParcelupt.getEpisodeSid());
                values.put("type", tvPlayParcelupt.getVideoType());
                if (!TextUtils.isEmpty(filmImg)) {
                    values.put("imgUrl", filmImg);
                }
                DataSupport.updateAll(PlayingRecord.class, values, "episodeSid = ? ", tvPlayParcelupt.getEpisodeSid());
            } else {
                PlayingRecord film = new PlayingRecord();
                film.setTitle(tvPlayParcelupt.getTitle());
                film.setSeekToPosition(0l);
                film.setSeasonId(tvPlayParcelupt.getSeasonId());
                film.setEpisode(tvPlayParcelupt.getEpisode());
                film.setCloseTime(new Date().getTime()); // 最后播放时间
                film.setEpisodeSid(tvPlayParcelupt.getEpisodeSid());
                film.setType(tvPlayParcelupt.getVideoType());
                if (!TextUtils.isEmpty(filmImg)) {
                    film.setImgUrl(filmImg);
                }
                film.saveThrows();
            }
        }
    }

    public static void saveSeenTime(String videoId, String playDuration, long endTime, String type) {
        // A null or empty video id writes nothing.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        "saveSeenTime-objId-".concat(String.valueOf(videoId)).concat("-playDuration-").concat(String.valueOf(playDuration)).concat("-endTime-").concat(String.valueOf(endTime));
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        SeenTimeRecord seenTimeRecord = new SeenTimeRecord();
        seenTimeRecord.setVideoID(videoId);
        seenTimeRecord.setPlayDuration(playDuration);
        seenTimeRecord.setEndTime(endTime);
        seenTimeRecord.setType(type);
        seenTimeRecord.setUpadte(false);
        // Every call inserts a new row; nothing checks for an existing record of the same video.
        seenTimeRecord.saveThrows();
    }

    /**
     * 按 superId 查询分类条目，未查到时提示尚未加载完全
     */
    public static List<CategoryMainItemParcel> findCategoryMainItems(String id) {
        List<CategoryMainItemParcel> find = DataSupport.where("superId = ? ", id).find(CategoryMainItemParcel.class);
        // The toast is shown for a null or empty result, but find is still returned, so callers
        // must handle both cases themselves.
        if (find == null || find.size() <= 0) {
            ToastUtils.showShort("尚未加载完全，请稍等哦~~~");
        }
        return find;
    }

}
