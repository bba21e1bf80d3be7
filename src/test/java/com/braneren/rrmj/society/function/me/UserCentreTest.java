package com.braneren.rrmj.society.function.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.function.main.net.AnonymousUserResponse;
import com.braneren.rrmj.society.function.main.task.AnonymousUserTask;
import com.braneren.rrmj.society.function.me.favorite.loader.FavoriteListLoader;
import com.braneren.rrmj.society.function.me.main.activity.VipActivity;
import com.braneren.rrmj.society.function.me.main.bean.SilverRecordBean;
import com.braneren.rrmj.society.function.me.main.model.MeDataLoader;
import com.braneren.rrmj.society.function.me.main.model.SilverRecordLoader;
import com.braneren.rrmj.society.function.me.main.net.SilverRecordResponse;
import com.braneren.rrmj.society.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J14 user centre (sign-in coins and their log, VIP purchase) and J11 favourites, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    private StubServer server;
    private String token;

    static final class Result implements DataLoader.LoadDataListener {
        List<?> items;
        int code;
        boolean done;

        @Override
        public void onLoadSuccess(List<?> items, int what) {
            this.items = items;
            done = true;
        }

        @Override
        public void onLoadFailure(String msg, int code, int what, Exception e) {
            this.code = code;
            done = true;
        }

        Result await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer(StubServer.loadStore(null));
        AppSettings.setDebugUrl(server.start(0));
        RrmjApiURLConstant.URL = AppSettings.getInstance().debugUrl;
        Result anonymous = new Result();
        new AnonymousUserTask(anonymous).postAsync(RrmjApiURLConstant.getRrmjCreatAnonymousUser(), RrmjApiParams.getAnonymousToken());
        AnonymousUserResponse.Response user = (AnonymousUserResponse.Response) anonymous.await().items.get(0);
        token = user.getUser().getToken();
        UserConfig.getInstance().token = token;
        UserConfig.getInstance().id = user.getUser().getId();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signingInAddsCoinsThatShowInTheLog() throws Exception {
        Result sign = new Result();
        new MeDataLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getUserSignURL(),
                RrmjApiParams.getCommonWithTokenParam(token), 1024, sign);
        assertEquals(1, sign.await().items.size());

        Result log = new Result();
        new SilverRecordLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getUserSilverLogURL(),
                RrmjApiParams.getCommonWithTokenAndPRParam(token, "1", "10"), 10, log);
        List<SilverRecordBean> rows = ((SilverRecordResponse.Response) log.await().items.get(0)).getResults();
        assertEquals(1, rows.size());
        assertEquals("签到", rows.get(0).getContent());
        assertEquals(5, rows.get(0).getSilverCount());
        assertFalse(rows.get(0).getCreateTimeStr().isEmpty());
    }

    @Test
    public void unpaidVipPurchaseLeavesTheLevelAlone() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        vip.findViewById(R.id.ckbox3).performClick();
        vip.findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vip.isFinishing());

        Result level = new Result();
        new MeDataLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getVipLevelURL(),
                RrmjApiParams.getVipParam(UserConfig.getInstance().id), 1027, level);
        assertEquals(0, ((Integer) level.await().items.get(0)).intValue());
    }

    @Test
    public void favouriteVideoIsListedAmongMyFavourites() throws Exception {
        final boolean[] added = new boolean[1];
        new FavoriteVideoTask("test", new IVolleyCallBackImp() {
            @Override
            public void onResponseSuccess(Object response) {
                added[0] = true;
            }
        }, RrmjApiParams.getAddCommonWithTokenAndVideoIDParam(token, "3001"))
                .setUrl(RrmjApiURLConstant.getUserAddFavoVideoURL()).exceute();
        for (int i = 0; i < 500 && !added[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(added[0]);

        Result list = new Result();
        new FavoriteListLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getMyFavoVideoURL(),
                RrmjApiParams.getCommonWithTokenAndPRParam(token, "1", "10"), 1025, list);
        List<?> videos = list.await().items;
        assertEquals(1, videos.size());
        assertEquals(3001, ((HotVideoParcel) videos.get(0)).getId());
    }
}
