/*
 * Builds the rows of a follow list in one of two modes, chosen by viewType. Mode 1 draws a star
 * entry: the name, a fixed styled label and the role name. Any other mode draws a user entry:
 * nickname, verified flag and signature. Both modes share a follow toggle whose icon and text come
 * from the item's focus flag. Tapping it checks the login token, shows a progress bar and posts a
 * follow or unfollow request to a group or user endpoint, again chosen by viewType. The response
 * callback then updates the item's flag and refreshes the list on success.
 */
package com.braneren.rrmj.society.function.old.adapter.dynamic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveListParcel;
import com.braneren.rrmj.society.common.click.CenterStarClickListener;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

public final class DynamicAddFollowAdapter extends QuickListAdapter {

    /**
     * 1 selects star rows and the group endpoints; any other value selects user rows and the user
     * endpoints. The constructor always overwrites this default.
     */
    int viewType = 1;
    Activity activity;
    /**
     * Not used for drawing; it is handed to every VolleyErrorListener together with a tagged
     * Message.
     */
    Handler handler;

    public DynamicAddFollowAdapter(Activity activity, Handler handler, int type) {
        super(activity, R.layout.item_listview_dynamic_add_follow);
        this.activity = activity;
        this.viewType = type;
        this.handler = handler;
    }

    @Override
    protected final void convert(final ListViewHolder holder, Object obj) {

        // Every list item must be an ActiveListParcel, or this cast throws ClassCastException.
        final ActiveListParcel result = (ActiveListParcel) obj;
        if (viewType == 1) {
            ImageLoadUtils.showPictureWithAvatar(activity, result.getHeadUrl(), (ImageView) holder.getView(R.id
                    .iv_avatar));
            // Both the avatar and the nickname open the same CenterStarClickListener, keyed by the
            // item id.
            holder.setOnClickListener(R.id.iv_avatar, new CenterStarClickListener(activity, result.getId()));
            holder.setOnClickListener(R.id.tv_nick, new CenterStarClickListener(activity, result.getId()));
            holder.setImageDrawable(R.id.iv_flag, activity.getResources().getDrawable(R.drawable.ic_star));
            // A null or empty name becomes "", so the span range 0..length stays valid (0..0 for
            // an empty name).
            String name = TextUtils.isEmpty(result.getName()) ? "" : result.getName();
            SpannableStringBuilder ssb = new SpannableStringBuilder(name);
            TextAppearanceSpan tasName = new TextAppearanceSpan(activity, R.style
                    .item_dynamic_star_name_style);
            // The style is applied through a span rather than on the TextView, so the label
            // appended next can carry a different style.
            ssb.setSpan(tasName, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_nick)).setText(ssb);
            // 后援团
            SpannableStringBuilder ssbRoleName = new SpannableStringBuilder("后援团");
            TextAppearanceSpan tasRoleName = new
                    TextAppearanceSpan(activity, R.style
                    .item_dynamic_star_role_name_style);
            // The range 0..3 matches the exact length of the fixed three-character label it
            // styles.
            ssbRoleName.setSpan(tasRoleName, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_nick)).append("  ");
            ((TextView) holder.getView(R.id.tv_nick)).append(ssbRoleName);
            // 简介
            String roleName = TextUtils.isEmpty(result.getRoleName()) ? "" : result.getRoleName();
            // The role name gets the same null-to-empty handling, with the role-name style over
            // its whole length.
            ssb = new SpannableStringBuilder(roleName);
            tasName = new TextAppearanceSpan(activity, R.style.item_dynamic_star_role_name_style);
            ssb.setSpan(tasName, 0, roleName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_signature)).setText(ssb);
        } else {
            // User rows read getHeadImgUrl, whereas star rows read getHeadUrl.
            ImageLoadUtils.showPictureWithAvatar(activity, result.getHeadImgUrl(), (ImageView) holder.getView
                    (R.id.iv_avatar));
            holder.setOnClickListener(R.id.iv_avatar, new UserClickListener(activity, result.getId()));
            holder.setOnClickListener(R.id.tv_nick, new UserClickListener(activity, result.getId()));
            holder.setImageDrawable(R.id.iv_flag, activity.getResources().getDrawable(R.drawable
                    .ic_user_star_info));
            // The flag image is visible only when isConfirmed is true.
            holder.getView(R.id.iv_flag).setVisibility(result.isConfirmed() ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_nick, result.getNickName());
            System.out.println("DynamicAddFollowTabFragment-mainConvert:item.getNickName()-" + result.getNickName());
            // A null or empty signature shows a fixed placeholder sentence instead.
            holder.setText(R.id.tv_signature, TextUtils.isEmpty(result.getSign()) ? "这个家伙很懒，什么多没写" : result.getSign());
        }

        // These three visibility resets undo the loading state a tap set on a recycled row: icon
        // and text shown, progress bar hidden.
        holder.setVisibility(R.id.iv_type, View.VISIBLE);
        holder.setVisibility(R.id.tv_add_attention, View.VISIBLE);
        holder.setVisibility(R.id.pbar_loading, View.GONE);
        System.out.println("DynamicAddFollowTabAdapter-" + result.isbFocus());
        // The icon and the followed/follow text are both picked from isbFocus, so they always
        // agree with each other.
        holder.setImageResource(R.id.iv_type, result.isbFocus() ? R.drawable.ic_attention_p : R.drawable.ic_attention_n);
        holder.setText(R.id.tv_add_attention, result.isbFocus() ? "已关注" : "关注");
        holder.setOnClickListener(R.id.rlyt_operate, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Being logged in means only that UserConfig holds a non-empty token.
                boolean isLogin = TextUtils.isEmpty(UserConfig.getInstance().token) ? false : true;

                if (!isLogin) {
                    // Without a token, the user is sent to login and no request is made.
                    ActivityUtils.goLoginActivityAndToast(activity);
                } else {
                    // The icon and text are swapped for the progress bar. They come back when the
                    // row is bound again, which notifyDataSetChanged triggers on success.
                    holder.setVisibility(R.id.pbar_loading, View.VISIBLE);
                    holder.setVisibility(R.id.iv_type, View.INVISIBLE);
                    holder.setVisibility(R.id.tv_add_attention, View.INVISIBLE);
                    // The adapter name is set as m.obj so the handler receiving error messages can
                    // tell where they came from.
                    Message m = new Message();
                    m.obj = "DynamicAddFollowAdapter";
                    // The follow or unfollow direction is decided by the item's flag at the moment
                    // of the tap.
                    if (!result.isbFocus()) {// 添加关注
                        System.out.println("DynamicAddFollowAdapter-id-" + result.getId());

                        // The URL and params both switch on viewType. The id becomes a string
                        // through concatenation with "", and the current token is sent with it.
                        MyVolleyRequest mUploadFocusUserRequest = new MyVolleyRequest(activity,
                                Method.POST,
                                viewType == 1 ? RrmjApiURLConstant.getUserAddFocusGroupURL() :
                                        RrmjApiURLConstant.getUserAddFocusUserURL(),
                                viewType == 1 ? RrmjApiParams.getUserAddFocusGroupParam(result.getId()
                                        + "",

                                        UserConfig.getInstance().token) : RrmjApiParams.getAddFocusParam(result.getId
                                        () + "",
                                        UserConfig.getInstance().token),
                                new VolleyResponseListener(activity) {

                                    @Override
                                    public void getResult(boolean success, String responseString, JsonObject jsonObject) {
                                        // The flag takes the success value: true after a
                                        // successful follow, false otherwise. The list is redrawn
                                        // only on success.
                                        result.setbFocus(success);
                                        if (success) {
                                            notifyDataSetChanged();
                                        }
                                    }
                                }, new VolleyErrorListener(activity, handler, m));
                        // Queued under a fixed tag string; the unfollow request below uses the
                        // same tag.
                        CApplication.getInstance().addToRequestQueue(mUploadFocusUserRequest,
                                "DynamicDetailTabFragment_VOLLEY_UPLOAD_FOCUS_USER");
                    } else {// 取消关注
                        // Mirrors the follow branch, using the delete URLs and params.
                        MyVolleyRequest mDelFocusUserRequest = new MyVolleyRequest(activity,
                                Method.POST,
                                viewType == 1 ? RrmjApiURLConstant.getUserDelFocusGroupURL() :
                                        RrmjApiURLConstant.getUserDelFocusUserURL(),
                                viewType == 1 ? RrmjApiParams.getUserDelFocusGroupParam(result.getId()
                                        + "",

                                        UserConfig.getInstance().token) : RrmjApiParams.getDelFocusParam(result.getId
                                        () + "",
                                        UserConfig.getInstance().token),
                                new VolleyResponseListener(activity) {

                                    @Override
                                    public void getResult(boolean success, String responseString, JsonObject jsonObject) {
                                        // Stores the inverse of success: a successful unfollow
                                        // sets the flag to false, while a failure sets it to true.
                                        result.setbFocus(!success);
                                        if (success) {
                                            notifyDataSetChanged();
                                        }
                                    }
                                }, new VolleyErrorListener(activity, handler, m));
                        // Queued under the same tag as the follow request.
                        CApplication.getInstance().addToRequestQueue(mDelFocusUserRequest,
                                "DynamicDetailTabFragment_VOLLEY_UPLOAD_FOCUS_USER");
                    }
                }

            }
        });
    }
}
