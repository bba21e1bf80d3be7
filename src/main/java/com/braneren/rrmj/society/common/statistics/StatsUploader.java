/*
 * Collects user-experience pages and action events in concurrent queues and uploads them through
 * CApplication's Volley request queue. A lazily built singleton holds the device and client
 * description in a static UserExperience builder, and setContext must run before the first
 * getInstance because the constructor reads the static context. Two runnables drain the action
 * event queue to the ad report URL, either as a plain list or wrapped in one ActionStatsEntity,
 * and the server's reply can change delayMillis and uploadCapacity. Pages are moved into the
 * shared builder and list, which are emptied once the upload succeeds or fails.
 */
package com.braneren.rrmj.society.common.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.statistics.bean.ActionStatsEntity;
import com.braneren.rrmj.society.common.statistics.bean.IActionEvent;
import com.braneren.rrmj.society.common.userexperience.ActionEventProto;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.userexperience.ClientInfoProto;
import com.braneren.rrmj.society.common.userexperience.DeviceInfoProto;
import com.braneren.rrmj.society.common.userexperience.ExperienceListProto;
import com.braneren.rrmj.society.common.userexperience.UserExperienceOuterClass;
import com.braneren.rrmj.society.common.utils.old.ChannelUtil;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.SdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * 用于上传UserExperience和ActionStatsEntity
 */
@SuppressWarnings({"unused", "unchecked"})
public class StatsUploader {

    final static String logTag = StatsUploader.class.getSimpleName();
    // Started in the static block, so uploadHandler can post work onto this background thread as
    // soon as the class loads.
    private static final HandlerThread uploadThread = new HandlerThread("app_upload_stats_thread");
    private static PreferenceStore2 preferenceStore;
    private static ExperienceListProto.ExperienceListMessage.ExperienceListBuilder userExperienceList;
    private static UserExperienceOuterClass.UserExperience.UserExperienceBuilder userExperienceBuilder;
    static boolean uploadReady = true;
    static final Handler uploadHandler;
    static Context context;
    // Drained completely by whichever report task runs; the concurrent queue lets other threads
    // add events while the upload thread polls.
    static ConcurrentLinkedQueue<IActionEvent> actionEventQueue = new ConcurrentLinkedQueue<>();
    private static List<ActionEventProto.ActionEventEntry.ActionEventEntryBuilder> pendingActionBuilders = new ArrayList<ActionEventProto.ActionEventEntry.ActionEventEntryBuilder>();
    // Pages waiting to be moved into the shared UserExperience builder by userExperienceUploader.
    private static ConcurrentLinkedQueue<AppPageProto.AppPage.Builder> userExperienceQueue = new ConcurrentLinkedQueue<AppPageProto.AppPage.Builder>();
    static {
        uploadThread.start();
        uploadHandler = new Handler(uploadThread.getLooper());
    }


    // Drains every queued event into a plain list and queues the request even when the list is
    // empty, in which case JsonListRequest sends no body.
    private Runnable reportAllTask = new Runnable() {

                @Override
                public void run() {
                    List list = new ArrayList();
                    IActionEvent temp = null;
                    while (actionEventQueue.peek() != null) {
                        temp = actionEventQueue.poll();
                        list.add(temp);
                    }
                    JsonListRequest stringRequest = new JsonListRequest<IActionEvent>(RrmjApiURLConstant.getRrmjAdReportURL(), list, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            JsonParser parser = new JsonParser();
                            JsonObject resultObj = parser.parse(jsonObject.toString()).getAsJsonObject();

                            try {
                                // "period" is in seconds, so "60" gives delayMillis 60000; a
                                // missing key makes get return null and a non-numeric value
                                // throws, both landing in the catch, and a failure on maxLength
                                // keeps an already updated period.
                                if (!resultObj.get("period").isJsonNull()) {
                                    String period = resultObj.get("period").getAsString();
                                    delayMillis = Integer.valueOf(period) * 1000;
                                }

                                if (!resultObj.get("maxLength").isJsonNull()) {
                                    String max = resultObj.get("maxLength").getAsString();
                                    uploadCapacity = Integer.valueOf(max);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            volleyError.printStackTrace();
                        }
                    });
                    CApplication.getInstance().addToRequestQueue(stringRequest, null);
                    // Set to true once the request has been queued, not when it completes.
                    StatsUploader.uploadReady = true;
                }
            };

    // Five minutes by default, 300000 ms; replaced by the server's "period" times 1000 after a
    // successful report.
    int delayMillis = 5 * 60 * 1000;
    // Default 10, replaced by the server's "maxLength".
    int uploadCapacity = 10;
    // Wraps all queued events in a single ActionStatsEntity and sends a one-element list; when no
    // events were waiting nothing is queued and uploadReady is left as it was.
    Runnable reportEntitiesTask = new Runnable() {
        @Override
        public void run() {
            List list = new ArrayList();
            ActionStatsEntity actionStatsEntity = new ActionStatsEntity();
            list.add(actionStatsEntity);
            IActionEvent temp = null;
            while (actionEventQueue.peek() != null) {
                temp = actionEventQueue.poll();
                actionStatsEntity.addEvent(temp);
            }
            if (actionStatsEntity.getEvents().size() != 0) {
                JsonListRequest stringRequest = new JsonListRequest<IActionEvent>(RrmjApiURLConstant.getRrmjAdReportURL(), list, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        JsonParser parser = new JsonParser();
                        JsonObject resultObj = parser.parse(jsonObject.toString()).getAsJsonObject();

                        try {
                            // Same reply handling as in reportAllTask: "period" in seconds,
                            // "maxLength" as a count, any parse failure caught and printed.
                            if (!resultObj.get("period").isJsonNull()) {
                                String period = resultObj.get("period").getAsString();
                                delayMillis = Integer.valueOf(period) * 1000;
                            }

                            if (!resultObj.get("maxLength").isJsonNull()) {
                                String max = resultObj.get("maxLength").getAsString();
                                uploadCapacity = Integer.valueOf(max);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                    }
                });
                CApplication.getInstance().addToRequestQueue(stringRequest, null);
                StatsUploader.uploadReady = true;
            }
        }
    };

    // Moves queued pages into the shared builder, adds the builder to the shared list, and posts
    // the list in one MultipartJsonRequest tagged with the experience id.
    private static Runnable userExperienceUploader = new Runnable() {

        @Override
        public void run() {
            // getInstance forces the singleton to be built first, so the static builder and list
            // are set before they are read.
            UserExperienceOuterClass.UserExperience.UserExperienceBuilder builder = StatsUploader.getInstance().getUserExperienceBuilder();
            ExperienceListProto.ExperienceListMessage.ExperienceListBuilder list = StatsUploader.getInstance().userExperienceList;

            // 转移page
            if (builder != null) {
                while (userExperienceQueue.peek() != null) {
                    builder.addAppPages(userExperienceQueue.poll());
                }
            }

            // More than 500 pages, e.g. 501, are all discarded and nothing is sent on this run.
            if (builder != null && builder.getAppPagesCount() > 500) {
                builder.clearAppPages();
                return;
            }

            list.addUserExperiences(builder);
            new StringBuilder(" userExperienceList.builder size = ").append(builder.getAppPagesCount());
            new StringBuilder(" userExperienceList.addUserExperieces size = ").append(list.toString().length());
            if (builder != null)
                new StringBuilder(" send begin apppage len ").append(builder.getAppPagesCount());
            new StringBuilder(" send begin list len ").append(list.getUserExperiencesCount());
            MultipartJsonRequest stringRequest = new MultipartJsonRequest("https://api.video-app.example/dp/userexperiences", list, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    new StringBuilder("response = ").append(jsonObject.toString());
                    // On success each page's actions are cleared before the pages themselves, then
                    // the list is emptied so the next run starts from an empty batch.
                    for (int i = 0, l = builder.getAppPagesCount(); i < l; i++) {
                        new StringBuilder().append(i).append(": builder.getAppPagesBuilder(i).getActionsCount() = ").append(builder.getAppPagesBuilder(i).getActionsCount());
                        builder.getAppPagesBuilder(i).clearActions();
                        new StringBuilder().append(i).append(":clear builder.getAppPagesBuilder(i).getActionsCount() = ").append(builder.getAppPagesBuilder(i).getActionsCount());
                    }
                    builder.clearAppPages();
                    list.clearUserExperiences();
                    new StringBuilder(" send after apppage len ").append(builder.getAppPagesCount());
                    new StringBuilder(" send after list len ").append(list.getUserExperiencesCount());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    new StringBuilder("error = ").append(volleyError.getMessage());
                    // Errors drop the batch the same way; nothing is put back in the queue for a
                    // retry.
                    builder.clearAppPages();
                    list.clearUserExperiences();
                }
            });

            CApplication application = CApplication.getInstance();
            // experienceId 可能仍是 ByteString，转换为字符串后写回
            Object experienceId = builder.experienceId;
            String tag;
            if (!(experienceId instanceof String)) {
                tag = ((ByteString) experienceId).toStringUtf8();
                builder.experienceId = tag;
            } else {
                tag = (String) experienceId;
            }
            // The experience id is set once in the constructor, so every upload from this
            // singleton uses the same tag.
            application.addToRequestQueue(stringRequest, tag);
        }
    };
    // Runs once, from InstanceHolder; it reads the static context, so calling getInstance before
    // setContext fails on the null context.
    private StatsUploader() {
        ClientInfoProto.ClientInfoMessage.ClientInfoBuilder clientInfoBuilder = ClientInfoProto.ClientInfoMessage.newBuilder();
        clientInfoBuilder.setUserId((int) UserConfig.getInstance().id);
        if(TextUtils.isEmpty(CommonUtils.getPhoneImei(context))){
            // A missing IMEI is replaced by the fixed text "imei is null" so the field is never
            // empty.
            clientInfoBuilder.setImei("imei is null");
        }else {
            clientInfoBuilder.setImei(CommonUtils.getPhoneImei(context));
        }
        clientInfoBuilder.setClientText(CApplication.ip);
        DeviceInfoProto.DeviceInfoMessage.DeviceInfoBuilder deviceInfo = DeviceInfoProto.DeviceInfoMessage.newBuilder();
        deviceInfo.setOsName("Android");
        deviceInfo.setOsVersion(SdkUtils.getOSVisionName());
        deviceInfo.setPackageName(context.getPackageName());
        deviceInfo.setClientVersion(ChannelUtil.getClientVersion(context));
        deviceInfo.setPhoneModel(SdkUtils.getPhoneModel());
        UserExperienceOuterClass.UserExperience.UserExperienceBuilder userExperienceBuilder = UserExperienceOuterClass.UserExperience.newBuilder();
        // A random UUID identifies this singleton's experience and stays the same for all its
        // uploads.
        userExperienceBuilder.setExperienceId(UUID.randomUUID().toString());
        userExperienceBuilder.setUserInfo(clientInfoBuilder);
        userExperienceBuilder.setClientInfo(deviceInfo);
        // Assigns the static field through this; getUserExperienceBuilder returns it.
        this.userExperienceBuilder = userExperienceBuilder;
        StatsUploader.userExperienceList = ExperienceListProto.ExperienceListMessage.newBuilder();
        preferenceStore = new PreferenceStore2(context);
    }

    // Must be called before the first getInstance, since the constructor reads this field.
    public static void setContext(Context context) {

        StatsUploader.context = context;
    }

    public static StatsUploader getInstance() {
        return InstanceHolder.instance;
    }

    // Returns a new tracker on every call; trackers share no state here.
    public static PendingRequestTracker createTracker() {
        return new PendingRequestTracker();
    }

    public static UserExperienceOuterClass.UserExperience.UserExperienceBuilder getUserExperienceBuilder() {
        return StatsUploader.userExperienceBuilder;
    }

    // Holder class defers construction until the first getInstance, and JVM class initialization
    // runs it only once.
    private static final class InstanceHolder {
        private static StatsUploader instance = new StatsUploader();
    }
}
