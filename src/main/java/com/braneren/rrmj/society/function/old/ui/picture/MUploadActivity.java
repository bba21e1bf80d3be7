/*
 * Publishes an article, reply, nested reply, dynamic or topic comment, or updates the user's head
 * or background image, by posting one multipart HTTP request and returning the server's JSON to
 * the caller. The caller passes an UploadParcel and a type code in the intent; init picks the URL
 * from the type and starts an AsyncTask. That task builds signed headers, text fields and image
 * parts on a background thread. Back on the main thread it hands the reply to a
 * VolleyResponseListener, which shows a toast and calls completeUpload to set the activity result
 * and finish.
 */
package com.braneren.rrmj.society.function.old.ui.picture;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.UploadParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.PublishEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.http.MultiPartWithProgressEntity;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.FileUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.InstallationUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import de.greenrobot.event.EventBus;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONObject;

/**
 * A screen with no interactive UI of its own: it lives only for one upload, and every path
 * (success, failure, network error, back key) ends in finish().
 */
public class MUploadActivity extends BaseActivity {

    private final static String TAG = "MUploadActivity";

    /**
     * Type codes read from the "key_integer" extra; iType selects the URL in init, the form fields
     * and image field name in sendUploadRequest, the progress text in onPreExecute and the success
     * toast.
     */
    public static final int TYPE_PUBLISH_ARTICLE = 1;// 发布文章
    public static final int TYPE_PUBLISH_REPLY = 2;// 发布回复(文章评论)
    public static final int TYPE_PUBLISH_REPLY_REPLY = 3;// 发布回复的回复（评论中的一条评论）
    public static final int TYPE_UPLOAD_HEAD_IMAGE = 4;// 上传用户头像
    public static final int TYPE_UPLOAD_USER_BG = 5;// 上传用户背景
    public static final int TYPE_PUBLISH_DYNAMIC = 6;// 发表动态

    /**
     * Code 7 continues the sequence above; it is handled in the same branches as the other six
     * codes.
     */
    public final static int TYPE_REPLY_TOPIC = 7;// 评论话题

    /**
     * Holds the running task; non-null means an upload is in flight, which is how uploadPhoto
     * avoids starting a second one. Both task callbacks reset it to null.
     */
    private UploadPictureTask mUploadPictureTask;

    private UserConfig mUserInfo;

    /**
     * Supplies every form value and image path for the request; init closes the screen before
     * uploading if it is missing.
     */
    private UploadParcel mArticleAndReplyParcle;
    /**
     * Starts as TYPE_PUBLISH_REPLY, which is also the default when the intent carries no type; an
     * unknown code leaves mUrl null.
     */
    int iType = TYPE_PUBLISH_REPLY;

    private String mUrl;

    /**
     * Fixed when the activity is constructed, so the timestamp and the random string below stay
     * the same for the request headers and the signature computed from them.
     */
    final private long mTimeStamp = RrmjApiURLConstant.getServiceTime();
    final private String mRandStr = UUID.randomUUID().toString();
    /**
     * Sent as the clientVersion header; stays "0" if the package lookup in init fails.
     */
    private String version = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserInfo = UserConfig.getInstance();
        init();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * A network error gives up the upload: the task is cancelled and completeUpload(null) shows
     * the failure toast and finishes with RESULT_CANCELED.
     */
    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        cancelUpload();
        completeUpload(null);
    }

    /**
     * Cancels the task so it does not outlive the screen; AsyncTask then skips onPostExecute and
     * calls onCancelled instead.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelUpload();
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
    }

    /**
     * Hides any progress dialog and interrupts the task (cancel(true)); safe to call when no task
     * exists, and it is called again by completeUpload after a task has already cleared itself.
     */
    private void cancelUpload() {
        showProgress(false);
        // 取消上传图片任务
        if (mUploadPictureTask != null) {
            mUploadPictureTask.cancel(true);
        }
        // Cleared here as well as in onCancelled, because onCancelled runs later on the main
        // thread and uploadPhoto must see null at once.
        mUploadPictureTask = null;
    }

    /**
     * Reads the intent, validates it, maps the type to its endpoint, reads the app version for the
     * headers, then starts the upload; onCreate runs it once.
     */
    private void init() {
        if (getIntent() != null) {
            // The parcel and the type come from the "key_parcel" and "key_integer" extras.
            mArticleAndReplyParcle = getIntent().getParcelableExtra("key_parcel");
            iType = getIntent().getIntExtra("key_integer", TYPE_PUBLISH_REPLY);
        }

        // Without a parcel there is nothing to send, so the screen closes with RESULT_CANCELED and
        // returns before any request is built.
        if (mArticleAndReplyParcle == null) {
            closeActivity();
            return;
        }

        if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
            ToastUtils.showShort(this, "未登录");
            closeActivity();
        }

        // Only the head image URL carries the token as a query parameter; the other types send it
        // among the form fields built in sendUploadRequest.
        if (iType == TYPE_PUBLISH_REPLY) {// 发布回复(文章评论)
            mUrl = RrmjApiURLConstant.getArticleCreateReplyURL();
        } else if (iType == TYPE_PUBLISH_ARTICLE) {// 发布文章
            mUrl = RrmjApiURLConstant.getArticleCreateArticleURL();
        } else if (iType == TYPE_PUBLISH_REPLY_REPLY) {// 发布回复的回复（评论中的一条评论）
            mUrl = RrmjApiURLConstant.getArticleCreateChildReplyURL();
        } else if (iType == TYPE_UPLOAD_HEAD_IMAGE) {// 上传用户头像
            mUrl =
                    RrmjApiURLConstant.getUserUpdateUserURL() + "?token=" + mUserInfo.token;
        } else if (iType == TYPE_UPLOAD_USER_BG) {// 上传用户背景
            mUrl = RrmjApiURLConstant.getUpdateBGImgURL();
        } else if (iType == TYPE_PUBLISH_DYNAMIC) {// 发布动态
            mUrl = RrmjApiURLConstant.getActiveCreateActiveURL();
        } else if (iType == TYPE_REPLY_TOPIC) {// 评论话题
            mUrl = RrmjApiURLConstant.getTopicCreateCommentURL();
        }

        // versionName from the package manager; any failure is printed and the default version
        // kept, so the upload still goes ahead.
        try {
            PackageInfo packInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = packInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        upload();
    }

    /**
     * Guarded by isFinishing so a second close in the same run does not set a result again.
     */
    private void closeActivity() {
        if (!isFinishing()) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Delegates to startLoad; the request itself is built later in the background task.
     */
    private void upload() {

        if (mArticleAndReplyParcle.getImgs() != null) {
            mArticleAndReplyParcle.getImgs().size();
        }
        startLoad();
    }

    /**
     * Ends the screen: a non-null JSON object is returned as a string in the "key_string" extra
     * with RESULT_OK; null shows the "上传失败" toast and returns RESULT_CANCELED. Skipped if the
     * activity is already finishing.
     */
    final void completeUpload(JsonObject jb) {
        cancelUpload();
        if (!isFinishing()) {
            Intent intent = new Intent();
            // Null comes from handleNetworkError or from a reply that could not be parsed as JSON.
            if (jb != null) {
                intent.putExtra("key_string", jb.toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.showShort(getApplicationContext(), "上传失败");
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private void startLoad() {
        startUploadPicture();
    }

    /**
     * 开始上传图片
     */
    public void startUploadPicture() {
        uploadPhoto();
    }

    /**
     * Starts at most one task: while mUploadPictureTask is non-null, further calls do nothing.
     */
    private void uploadPhoto() {
        if (mUploadPictureTask == null) {
            mUploadPictureTask = new UploadPictureTask();
            mUploadPictureTask.execute();
        }
    }

    /**
     * Runs sendUploadRequest off the main thread and returns the first line of the response body;
     * the parameter and progress types are Long, though the task is executed with no arguments.
     */
    public final class UploadPictureTask extends
            AsyncTask<Long, Long, String> {
        @Override
        protected final String doInBackground(final Long... no_param) {
            return sendUploadRequest();
        }

        @Override
        protected final void onProgressUpdate(Long... progress) {
            super.onProgressUpdate(progress);
        }

        /**
         * Runs on the main thread before the request; only article, dynamic and topic comment
         * uploads show a progress dialog with their own text, while the other types run without
         * one.
         */
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            switch (iType) {
                case TYPE_PUBLISH_REPLY:
                    break;
                case TYPE_PUBLISH_ARTICLE:
                    showProgress(true, "发表帖子中...");
                    break;
                case TYPE_UPLOAD_HEAD_IMAGE:
                    break;
                case TYPE_UPLOAD_USER_BG:
                    break;
                case TYPE_PUBLISH_DYNAMIC:
                    showProgress(true, "发表动态中...");
                    break;
                case TYPE_REPLY_TOPIC:
                    showProgress(true, "评论话题中...");
                    break;
            }
        }

        @Override
        protected final void onCancelled() {
            super.onCancelled();
            mUploadPictureTask = null;
        }

        @Override
        protected final void onPostExecute(final String result) {
            super.onPostExecute(result);
            mUploadPictureTask = null;

            // A PublishEvent(true) goes to the default EventBus before the reply is parsed,
            // whatever the outcome.
            EventBus.getDefault().post(new PublishEvent(true));

            // The listener turns the parsed reply into success or failure, a message and a JSON
            // body; its getResult decides the toast and then completes the upload.
            VolleyResponseListener volleyResponseListener = new VolleyResponseListener(getApplicationContext()) {
                @Override
                public void getResult(boolean isSuccess, String message, JsonObject json) {
                    if (!isSuccess) {
                        // A SHUTUP error code shows a dialog and returns without calling
                        // completeUpload, so the activity stays open behind the dialog.
                        if (getErrCode() == StatuErrorEnum.SHUTUP.getCode()) {
                            AlertDialogUtils.createShutupDialog(mActivity, message);
                            return;
                        } else {
                            ToastUtils.showShort(getApplicationContext(), message);
                        }
                    } else {
                        if (iType == TYPE_PUBLISH_REPLY) {// 发布回复(文章评论)
                            ToastUtils.showShort(getApplicationContext(), getString(R.string.upload_reply_success));
                        } else if (iType == TYPE_PUBLISH_ARTICLE || iType == TYPE_PUBLISH_DYNAMIC) {// 发布动态或文章
                            ToastUtils.showShort(getApplicationContext(), getString(R.string.upload_publish_success));
                        } else if (iType == TYPE_UPLOAD_HEAD_IMAGE || iType == TYPE_UPLOAD_USER_BG) {// 上传用户头像/背景
                            ToastUtils.showShort(getApplicationContext(), getString(R.string.upload_modify_success));
                        } else if (iType == TYPE_REPLY_TOPIC) {// 评论话题
                            ToastUtils.showShort(getApplicationContext(), getString(R.string.upload_comment_success));
                        }
                    }
                    // Reached on success and on other failures; json is passed as delivered by the
                    // listener, and a null value leads to the failure path of completeUpload.
                    completeUpload(json);
                }
            };

            // The response must be a single JSON object on one line. An empty result, which
            // sendUploadRequest returns after any exception, fails to parse and lands in the
            // catch.
            try {
                JSONObject json = new JSONObject(result);
                volleyResponseListener.onResponse(json);
                json.toString();
            } catch (Throwable t) {
                StringBuilder sb = new StringBuilder();
                sb
                        .append("Could not parse malformed JSON: \"")
                        .append(result)
                        .append("\"");
                // Any parse failure ends the upload as failed; the listener is never called in
                // that case.
                completeUpload(null);
            }
        }

        /**
         * 上传图片的请求
         *
         * @return 服务器返回的结果
         */
        private String sendUploadRequest() {
            String result = "";
            try {
                HttpClient httpClient = new DefaultHttpClient();
                BasicHttpContext localContext = new BasicHttpContext();
                HttpPost httpPost = new HttpPost(mUrl);
                // Headers "a" to "e" hold the installation id, the URL, the random string, the
                // timestamp and the value from MyVolleyRequest.createSign over the ticket, URL,
                // random string and timestamp, in that order.
                httpPost.setHeader("clientType", "android_" + RrmjApiURLConstant.CHANNEL_NAME);
                httpPost.setHeader("clientVersion", version);
                httpPost.setHeader("a", InstallationUtils.id(mActivity));
                httpPost.setHeader("b", mUrl);
                httpPost.setHeader("c", mRandStr);
                httpPost.setHeader("d", String.valueOf(mTimeStamp));
                httpPost.setHeader("e", MyVolleyRequest.createSign(RrmjApiURLConstant.TICKET, mUrl, mRandStr, mTimeStamp));

                // The entity reports transferred byte counts, which publishProgress passes to
                // onProgressUpdate on the main thread.
                MultiPartWithProgressEntity multipartContent = new MultiPartWithProgressEntity(HttpMultipartMode.BROWSER_COMPATIBLE,
                        new MultiPartWithProgressEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                                publishProgress(num);
                            }
                        });

                // Each type gets its own field map from RrmjApiParams; an unknown type keeps this
                // empty map, so only images, if any, are sent.
                Map<String, String> keyValues = new HashMap<String, String>();
                if (iType == TYPE_PUBLISH_REPLY) {// 发布回复(文章评论)
                    keyValues = RrmjApiParams.getArticleCreateReplyParam(UserConfig.getInstance().token, String.valueOf(mArticleAndReplyParcle.getArticleId()),
                            mArticleAndReplyParcle.getContent());
                } else if (iType == TYPE_PUBLISH_ARTICLE) {// 发布文章
                    keyValues = RrmjApiParams.getArticleCreateArticleParam(UserConfig.getInstance().token, UserConfig.getInstance().id + "",
                            String.valueOf(mArticleAndReplyParcle.getId()), mArticleAndReplyParcle.getTitle(), mArticleAndReplyParcle.getContent());
                } else if (iType == TYPE_PUBLISH_REPLY_REPLY) {// 发布回复的回复（评论中的一条评论）
                    keyValues = RrmjApiParams.getArticleCreateChildReplyParam(UserConfig.getInstance().token, String.valueOf(mArticleAndReplyParcle.getArticleId()),
                            mArticleAndReplyParcle.getContent(), String.valueOf(mArticleAndReplyParcle.getArticleId()));
                } else if (iType == TYPE_UPLOAD_HEAD_IMAGE) {// 上传用户头像
                    keyValues = RrmjApiParams.getUpdateUserParam(UserConfig.getInstance().token, mArticleAndReplyParcle.getNickName(), mArticleAndReplyParcle.getSex(),
                            mArticleAndReplyParcle.getBirthday(), mArticleAndReplyParcle.getCity(), mArticleAndReplyParcle.getSign());
                } else if (iType == TYPE_UPLOAD_USER_BG) {// 上传用户背景
                    keyValues = RrmjApiParams.getUpdateBGImgParam(String.valueOf(mArticleAndReplyParcle.getId()), UserConfig.getInstance().token);
                } else if (iType == TYPE_PUBLISH_DYNAMIC) {// 发布动态
                    keyValues = RrmjApiParams.getActiveCreateActiveParam(UserConfig.getInstance().token, mArticleAndReplyParcle.getCnText());
                } else if (iType == TYPE_REPLY_TOPIC) {// 评论话题
                    keyValues = RrmjApiParams.getTopicCreateCommentParam(UserConfig.getInstance().token, mArticleAndReplyParcle.getContent(), String.valueOf(mArticleAndReplyParcle.getId()));
                }

                // Each field becomes a UTF-8 text part; HashMap order decides the part order.
                for (String key : keyValues.keySet()) {
                    // A null or empty value is sent as an empty string, so a missing nickname, for
                    // example, still produces a field with no text.
                    String value = TextUtils.isEmpty(keyValues.get(key)) ? "" : keyValues.get(key).toString();
                    multipartContent.addPart(key,
                            new StringBody(value, Charset.forName("UTF-8")));
                }

                // The five posting types send their pictures under the repeated field "imgs"; the
                // head and background types use their own field names and lists.
                if (iType == TYPE_PUBLISH_REPLY || iType == TYPE_PUBLISH_ARTICLE || iType == TYPE_PUBLISH_REPLY_REPLY || iType == TYPE_PUBLISH_DYNAMIC || iType == TYPE_REPLY_TOPIC) {
                    if (mArticleAndReplyParcle.getImgs() != null && mArticleAndReplyParcle.getImgs().size() > 0) {
                        for (int i = 0; i < mArticleAndReplyParcle.getImgs().size(); ++i) {
                            final String mimeType;
                            // The MIME type depends only on ImageLoadUtils.isJpeg: any image that
                            // is not JPEG is labelled image/png.
                            if (ImageLoadUtils.isJpeg(mArticleAndReplyParcle.getImgs().get(i))) {
                                mimeType = "image/jpg";
                            } else {
                                mimeType = "image/png";
                            }
                            // Only these posting images are compressed first; the bytes come from
                            // the compressed path, while the part's file name comes from the
                            // original path.
                            String path = ImageLoadUtils.compressPicture(mActivity, mArticleAndReplyParcle.getImgs().get(i));
                            // The file name is the text after the last separator, so
                            // "/sdcard/a/b.png" gives "b.png", and a path with no separator gives
                            // lastIndexOf -1, plus 1 is 0, the whole string.
                            multipartContent.addPart("imgs", new ByteArrayBody(
                                    FileUtils
                                            .getBytesFromFile(path),
                                    mimeType, mArticleAndReplyParcle
                                    .getImgs().get(i)
                                    .substring(
                                            mArticleAndReplyParcle
                                                    .getImgs()
                                                    .get(i)
                                                    .lastIndexOf(
                                                            File.separator) + 1)));
                        }
                    }
                } else if (iType == TYPE_UPLOAD_HEAD_IMAGE) {
                    // Head images are read from their original paths without compression, each as
                    // a "headImg" part.
                    if (mArticleAndReplyParcle.getHeadImg() != null && mArticleAndReplyParcle.getHeadImg().size() > 0) {
                        for (int i = 0; i < mArticleAndReplyParcle.getHeadImg().size(); ++i) {
                            final String mimeType;
                            if (ImageLoadUtils.isJpeg(mArticleAndReplyParcle.getHeadImg().get(i))) {
                                mimeType = "image/jpg";
                            } else {
                                mimeType = "image/png";
                            }
                            multipartContent
                                    .addPart(
                                            "headImg",
                                            new ByteArrayBody(
                                                    FileUtils.getBytesFromFile(mArticleAndReplyParcle.getHeadImg()
                                                            .get(i)),
                                                    mimeType,
                                                    mArticleAndReplyParcle
                                                            .getHeadImg()
                                                            .get(i)
                                                            .substring(
                                                                    mArticleAndReplyParcle
                                                                            .getHeadImg()
                                                                            .get(i)
                                                                            .lastIndexOf(
                                                                                    File.separator) + 1)));
                        }
                    } else {
                        // With no head image an empty "headImg" part with an empty file name is
                        // still added, so the field is always present for this type, alongside the
                        // profile fields.
                        multipartContent
                                .addPart(
                                        "headImg",
                                        new ByteArrayBody(
                                                (new byte[0]),
                                                "image/jpg",
                                                ""));
                    }
                } else if (iType == TYPE_UPLOAD_USER_BG) {
                    // Background images are read uncompressed under "backgroundImg"; unlike the
                    // head image, an empty list adds no part at all.
                    if (mArticleAndReplyParcle.getBackgroundImg() != null && mArticleAndReplyParcle.getBackgroundImg().size() > 0) {
                        for (int i = 0; i < mArticleAndReplyParcle.getBackgroundImg().size(); ++i) {
                            final String mimeType;
                            if (ImageLoadUtils.isJpeg(mArticleAndReplyParcle.getBackgroundImg().get(i))) {
                                mimeType = "image/jpg";
                            } else {
                                mimeType = "image/png";
                            }
                            multipartContent
                                    .addPart(
                                            "backgroundImg",
                                            new ByteArrayBody(
                                                    FileUtils.getBytesFromFile(mArticleAndReplyParcle.getBackgroundImg()
                                                            .get(i)),
                                                    mimeType,
                                                    mArticleAndReplyParcle
                                                            .getBackgroundImg()
                                                            .get(i)
                                                            .substring(
                                                                    mArticleAndReplyParcle
                                                                            .getBackgroundImg()
                                                                            .get(i)
                                                                            .lastIndexOf(
                                                                                    File.separator) + 1)));
                        }
                    }
                }
                // A new DefaultHttpClient and context are made for each call; the response is read
                // as UTF-8 through a 4096-character buffer.
                httpPost.setEntity(multipartContent);
                HttpResponse resp = httpClient.execute(httpPost, localContext);
                BufferedReader r = new BufferedReader(new InputStreamReader(
                        resp.getEntity().getContent(), "UTF-8"), 4096);
                // Only the first line of the body is kept; a body with no lines makes readLine
                // return null, which the parse in onPostExecute cannot accept.
                result = r.readLine();
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            return result;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelUpload();
            ToastUtils.showShort(getApplicationContext(), "取消上传");
            closeActivity();
            return true;
        }
        return false;
    }
}
