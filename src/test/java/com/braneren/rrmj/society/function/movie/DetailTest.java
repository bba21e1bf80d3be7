package com.braneren.rrmj.society.function.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;

import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.detail.DramaDetailLoader;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.net.VideoDetailLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The series detail and the UGC video detail, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Test
    public void seasonDetailCarriesTitleAndEpisodes() throws Exception {
        Result r = new Result();
        new DramaDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getSeasonDetailURL(),
                RrmjApiParams.getSeasonDetailParam("", "1001"), 1024, r);
        DramaDetailBean season = (DramaDetailBean) r.await().items.get(0);
        assertEquals("Example Drama 第一季", season.getTitle());
        assertFalse(season.getPlayUrlList().isEmpty());
    }

    @Test
    public void videoDetailCarriesItsWatchLevel() throws Exception {
        Result r = new Result();
        new VideoDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getUserVideoDetailURLV5(),
                RrmjApiParams.getUserVideoDetailParam("3005", ""), 1024, r);
        VideoDetailParcel video = (VideoDetailParcel) r.await().items.get(0);
        assertEquals(3005, video.getVideoDetailView().getId());
        assertEquals(1, video.getVideoDetailView().getWatchLevel());
        assertEquals("Example Film 幕后花絮", video.getVideoDetailView().getTitle());
    }

    @Test
    public void unknownSeasonIsAFailure() throws Exception {
        Result r = new Result();
        new DramaDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getSeasonDetailURL(),
                RrmjApiParams.getSeasonDetailParam("", "999999"), 1024, r);
        assertEquals(null, r.await().items);
    }

    @Test
    public void aTipPickedInTheVideoDetailIsSentToTheUploader() throws Exception {
        standIn.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("key_long", 3001L);
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // The rows as on a phone screen, so the function row with its tip button is laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewById(R.id.ll_video_detail_pay).performClick();

        Dialog tip = ShadowDialog.getLatestDialog();
        RadioButton first = (RadioButton) tip.findViewById(R.id.radio_yinbi1);
        assertTrue(first.isChecked());
        assertEquals("10", first.getText().toString());
        assertEquals("100", ((TextView) tip.findViewById(R.id.radio_yinbi4)).getText().toString());
        tip.findViewById(R.id.button_areward).performClick();

        StandIn.waitFor(() -> !standIn.server.store().where("rewards", w -> w.get("videoId").getAsLong() == 3001).isEmpty());
        assertEquals(10, standIn.server.store().where("rewards", w -> true).get(0).get("silver").getAsLong());
        StandIn.waitFor(() -> UserConfig.getInstance().silverCount == 90);
    }
}
