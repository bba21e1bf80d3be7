/*
 * Static helpers that build an explicit Intent for a target screen, fill it with extras and start
 * that screen from the caller's Activity, Context or Fragment. Extras travel under a small set of
 * shared keys such as key_integer, key_long, key_string and key_parcel, so the sender and the
 * screen that reads them must agree on each key and its type. Some helpers use
 * startActivityForResult, and the picked value then comes back to the caller's onActivityResult
 * with the given request code. A few detail routes first check isLogin, which reads the token from
 * the UserConfig singleton, and open the login screen instead when it is empty. Overloads that
 * take a needIntentFlag or flag argument add FLAG_ACTIVITY_NEW_TASK so a non-Activity Context can
 * start the screen.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.ArticleView4ListParcel;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.CategoryItem;
import com.braneren.rrmj.society.common.bean.CommentOldParcel;
import com.braneren.rrmj.society.common.bean.ForumParcel;
import com.braneren.rrmj.society.common.bean.ImgParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.ReplyParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.bean.SeasonDetailParcel;
import com.braneren.rrmj.society.common.bean.SeasonIndexParcel;
import com.braneren.rrmj.society.common.bean.SnsUserInfoParcel;
import com.braneren.rrmj.society.common.bean.StarActiveParcel;
import com.braneren.rrmj.society.common.bean.TopicParcel;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.bean.UploadParcel;
import com.braneren.rrmj.society.common.bean.VideoDetailParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.db.CategoryMainParcel;
import com.braneren.rrmj.society.common.db.CategoryParcel;
import com.braneren.rrmj.society.common.db.DownloadVideoParcel;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.category.detail.activity.CategoryDetailActivity;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.category.more.activity.AmericanDramaMoreActivity;
import com.braneren.rrmj.society.function.category.movie.activity.MovieCategoryActivity;
import com.braneren.rrmj.society.function.main.activity.ChannelManagerActivity;
import com.braneren.rrmj.society.function.me.download.MyDownloadActivity;
import com.braneren.rrmj.society.function.me.download.OneSeasonTVNewActivity;
import com.braneren.rrmj.society.function.me.favorite.activity.MyFavoriteActivity;
import com.braneren.rrmj.society.function.me.history.activity.WatchHistoryActivity;
import com.braneren.rrmj.society.function.me.main.activity.FocusUsActivity;
import com.braneren.rrmj.society.function.me.main.activity.SilverRecordActivity;
import com.braneren.rrmj.society.function.me.main.activity.VipActivity;
import com.braneren.rrmj.society.function.movie.activity.DramaDetailActivity;
import com.braneren.rrmj.society.function.movie.activity.FilmDetailActivity;
import com.braneren.rrmj.society.function.old.ui.HtmlActivity;
import com.braneren.rrmj.society.function.old.ui.MainActivity;
import com.braneren.rrmj.society.function.old.ui.TTDBHtmlActivity;
import com.braneren.rrmj.society.function.old.ui.TV.Album.AlbumListActivity;
import com.braneren.rrmj.society.function.old.ui.TV.category.CategoryTypeActivity;
import com.braneren.rrmj.society.function.old.ui.TV.detail.PlayTourRankingActivity;
import com.braneren.rrmj.society.function.old.ui.TV.detail.ViedoByTagListActivity;
import com.braneren.rrmj.society.function.old.ui.TV.type.TypeMoreActivity;
import com.braneren.rrmj.society.function.old.ui.WeiMaoHtmlActivity;
import com.braneren.rrmj.society.function.old.ui.category.CategorySelectActivity;
import com.braneren.rrmj.society.function.old.ui.category.RankTopMainActivity;
import com.braneren.rrmj.society.function.old.ui.center.CenterStarActivity;
import com.braneren.rrmj.society.function.old.ui.center.CenterTVRepActorListActivity;
import com.braneren.rrmj.society.function.old.ui.community.CommunityActivity;
import com.braneren.rrmj.society.function.old.ui.community.CommunityArticleDetailsActivity;
import com.braneren.rrmj.society.function.old.ui.community.CommunityArticleReplyActivity;
import com.braneren.rrmj.society.function.old.ui.community.CommunityDetailActivity;
import com.braneren.rrmj.society.function.old.ui.community.LikeListActivity;
import com.braneren.rrmj.society.function.old.ui.dynamic.DynamicDiscoverActivity;
import com.braneren.rrmj.society.function.old.ui.dynamic.DynamicFollowActivity;
import com.braneren.rrmj.society.function.old.ui.dynamic.Publish.PublishActivity;
import com.braneren.rrmj.society.function.old.ui.dynamic.detail.DynamicDetailActivity;
import com.braneren.rrmj.society.function.old.ui.main.dramaDetail.DialogMoreRecom;
import com.braneren.rrmj.society.function.old.ui.main.dramaDetail.DramaCommentActivity;
import com.braneren.rrmj.society.function.old.ui.main.dramaDetail.DramaSummaryActivity;
import com.braneren.rrmj.society.function.old.ui.main.rankingList.RankingListActivity;
import com.braneren.rrmj.society.function.old.ui.main.search.TVSearchActivity;
import com.braneren.rrmj.society.function.old.ui.main.special.SpecialActivity;
import com.braneren.rrmj.society.function.old.ui.main.special.SpecialListActivity;
import com.braneren.rrmj.society.function.old.ui.me.ContributeActivity;
import com.braneren.rrmj.society.function.old.ui.me.MeHtmlActivity;
import com.braneren.rrmj.society.function.old.ui.me.MyPostActivity;
import com.braneren.rrmj.society.function.old.ui.me.MyReplyActivity;
import com.braneren.rrmj.society.function.old.ui.me.MyServerActivity;
import com.braneren.rrmj.society.function.old.ui.me.NoticeActivity;
import com.braneren.rrmj.society.function.old.ui.me.dynamic.DynamicContentActitity;
import com.braneren.rrmj.society.function.old.ui.me.dynamic.MyDynamicMainActivity;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.CompleteUserdataActivity;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.ForgetPassWordActivity;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.PhoneCodeActivity;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.RegisterAccountActivity;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.RegisterActivity;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.ResetPasswordActivity;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.UnRegisterActivity;
import com.braneren.rrmj.society.function.old.ui.me.message.MyAtActivity;
import com.braneren.rrmj.society.function.old.ui.me.message.MyCommentActivity;
import com.braneren.rrmj.society.function.old.ui.me.message.MyFensiActivity;
import com.braneren.rrmj.society.function.old.ui.me.message.MyLikeActivity;
import com.braneren.rrmj.society.function.old.ui.me.message.MyMessageActivity;
import com.braneren.rrmj.society.function.old.ui.me.message.MyRewardActivity;
import com.braneren.rrmj.society.function.old.ui.me.message.SystemMessageActivity;
import com.braneren.rrmj.society.function.old.ui.me.myinfo.MyInfoActivity;
import com.braneren.rrmj.society.function.old.ui.me.myinfo.MyInfoBindActivity;
import com.braneren.rrmj.society.function.old.ui.me.myinfo.MyInfoResetPasswordActivity;
import com.braneren.rrmj.society.function.old.ui.me.myinfo.UserIndexActivity;
import com.braneren.rrmj.society.function.old.ui.me.mysetting.CityActivity;
import com.braneren.rrmj.society.function.old.ui.me.mysetting.FAQActivity;
import com.braneren.rrmj.society.function.old.ui.me.mysetting.MySettingAboutActivity;
import com.braneren.rrmj.society.function.old.ui.me.mysetting.MySettingActivity;
import com.braneren.rrmj.society.function.old.ui.me.mysetting.MySettingAdviceActivity;
import com.braneren.rrmj.society.function.old.ui.me.mysilvercoinlevel.MyLevelUpRecActivity;
import com.braneren.rrmj.society.function.old.ui.me.mysilvercoinlevel.MySilverCoinLevelActivity;
import com.braneren.rrmj.society.function.old.ui.me.usercenter.FansActivity;
import com.braneren.rrmj.society.function.old.ui.me.usercenter.FocusActivity;
import com.braneren.rrmj.society.function.old.ui.me.usercenter.SeriesActivity;
import com.braneren.rrmj.society.function.old.ui.me.usercenter.StarActivity;
import com.braneren.rrmj.society.function.old.ui.news.NewsBaseActivity;
import com.braneren.rrmj.society.function.old.ui.news.NewsListActivity;
import com.braneren.rrmj.society.function.old.ui.news.NewsRankingActivity;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsCommentActivity;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsDetailMultiActivity;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsDetailOneActivity;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsRatingRankedActivity;
import com.braneren.rrmj.society.function.old.ui.picture.GalleryUrlActivity;
import com.braneren.rrmj.society.function.old.ui.picture.MUploadActivity;
import com.braneren.rrmj.society.function.old.ui.picture.SelectMultiLocalPictureActivity;
import com.braneren.rrmj.society.function.old.ui.picture.ShowNetworkGalleryActivity;
import com.braneren.rrmj.society.function.player.TVIJKPlayActivity;
import com.braneren.rrmj.society.function.subscribe.interest.activity.InterestChooseActivity;
import com.braneren.rrmj.society.function.subscribe.main.activity.RecommendSubscribeActivity;
import com.braneren.rrmj.society.function.subscribe.manager.activity.SubscribeManagerActivity;
import com.braneren.rrmj.society.function.up.album.activity.OfficialAlbumDetailActivity;
import com.braneren.rrmj.society.function.up.album.activity.UpAlbumDetailActivity;
import com.braneren.rrmj.society.function.up.main.activity.UpMainPageActivity;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * key_integer often carries a mode number that the target screen reads, so overloads that open the
 * same screen differ only in that number or in which keys they fill; changing a value or a key
 * name here needs the matching change where the target screen reads its extras.
 */
public class ActivityUtils implements StorageConstants {
    private static final String TAG = "ActivityUtils";

    /**
     * finish() comes before the start, but it only schedules the close, so mContext can still
     * build and start the Intent. With CLEAR_TOP and SINGLE_TOP, if cls is already in the task,
     * the screens above it are removed and the existing instance gets the Intent through
     * onNewIntent rather than being created again.
     */
    public static void goHome(Activity mContext, Class<?> cls) {
        mContext.finish();
        Intent intent = new Intent(mContext, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }

    // 去名人堂
    public static void goStarCenterActivity(Activity mContext, long seasonId) {
        // seasonId goes under key_long; goCenterStarActivity opens the same screen with the same
        // key from any Context, so the screen reads one long id whichever helper is used.
        Intent intent = new Intent(mContext, CenterStarActivity.class);
        intent.putExtra("key_long", seasonId);
        mContext.startActivity(intent);

    }

    // 去圈子详情页(竖屏)
    public static void goCommunityDetailActivity(Activity mContext, int type, ForumParcel forumParcel) {
        // type goes under key_integer and the forum under key_parcel; goCommuntDetailActivity2
        // builds an identical Intent, so both must change together if the screen's keys change.
        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
        intent.putExtra("key_integer", type);
        intent.putExtra("key_parcel", forumParcel);
        mContext.startActivity(intent);
    }

    // 去圈子首页
    public static void goCommunityActivity(Context mContext) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the Context passed in must be one the platform
        // lets start a screen without that flag, in practice an Activity.
        Intent intent = new Intent(mContext, CommunityActivity.class);
        mContext.startActivity(intent);
    }

    // 去综合圈子页
    public static void goCommunityComprehensiveActivity(Activity mContext) {
        // Builds a forum with only its id set and opens the detail screen through
        // goCommunityDetailActivity; for example the Intent ends up with key_integer 1 and a
        // key_parcel whose id is 1, with every other field as a new ForumParcel holds it.
        ForumParcel forumParcel = new ForumParcel();
        forumParcel.setId(1);
        goCommunityDetailActivity(mContext, 1, forumParcel);
    }

    // 去搜索页
    public static void goTVSearchActivity(Activity mContext) {
        // No extras are sent; the overload below adds a title under key_string, so the search
        // screen has to handle that key being absent.
        Intent intent = new Intent(mContext, TVSearchActivity.class);
        mContext.startActivity(intent);
    }

    // 去播放记录
    public static void goTVHistoryActivity(Activity mContext) {
        // Opens the watch history screen with no extras.
        Intent intent = new Intent(mContext, WatchHistoryActivity.class);
        mContext.startActivity(intent);
    }

    // 去搜索页
    public static void goTVSearchActivity(Activity mContext, String title) {
        // The title is passed under key_string, which the search screen reads as its starting
        // text.
        Intent intent = new Intent(mContext, TVSearchActivity.class);
        intent.putExtra("key_string", title);
        mContext.startActivity(intent);
    }

    // 去选择本地图片区
    public static void goSelectLocalPictureActivity(Activity mContext, int type, int requstCode, int max) {
        // Started for result, so the chosen pictures reach mContext's onActivityResult tagged with
        // requstCode. type goes under key_integer and max under key_integer_one; the other two
        // overloads each fill only one of these keys, so the picker meets both cases.
        Intent intent = new Intent(mContext, SelectMultiLocalPictureActivity.class);
        intent.putExtra("key_integer", type);
        intent.putExtra("key_integer_one", max);
        mContext.startActivityForResult(intent, requstCode);
    }

    // 去选择本地图片区
    public static void goSelectLocalPictureActivity(Activity mContext, int max, ArrayList<String> urls) {
        // Unlike the overload above, this uses startActivity, so nothing is returned to the
        // caller; the earlier selection goes under key_string_array and the limit under
        // key_integer_one, with no key_integer.
        Intent intent = new Intent(mContext, SelectMultiLocalPictureActivity.class);
        intent.putExtra("key_integer_one", max);
        intent.putStringArrayListExtra("key_string_array", urls);
        mContext.startActivity(intent);
    }

    // 去查看大图网络URL图片(回帖页面)
    public static void goShowNetWorkGalleryActivity(Activity mContext,
                                                    String url, HashMap<String, String> headers) {
        // A HashMap is Serializable, so Intent stores headers as a serializable extra under
        // key_map; the screen must read it back with getSerializableExtra and cast it to a map.
        // The URL goes under key_string.
        Intent intent = new Intent(mContext, ShowNetworkGalleryActivity.class);
        intent.putExtra("key_string", url);
        intent.putExtra("key_map", headers);
        mContext.startActivity(intent);
    }

    // 去选择本地图片区
    public static void goSelectLocalPictureActivity(Fragment mContext, int type,
                                                    int requstCode) {
        // The Intent is built with the fragment's host activity as its context, but
        // startActivityForResult is called on the fragment itself so the result is delivered to
        // the fragment's onActivityResult. Only key_integer is sent, so the picker receives no
        // limit under key_integer_one here.
        Intent intent = new Intent(mContext.getActivity(), SelectMultiLocalPictureActivity.class);
        intent.putExtra("key_integer", type);
        mContext.startActivityForResult(intent, requstCode);
    }

    // 去上传页
    public static void goUploadActivityWithUploadHead(Activity mContext, UploadParcel mUploadParcel, int requstCode) {
        // The six upload helpers differ only in the key_integer value and in whether an Activity
        // or a Fragment starts them: 4 here and in the Fragment twin, 5 for the background pair,
        // then 1, 6 and 7 for the article, dynamic and reply-topic helpers. The upload parcel
        // always goes under key_parcel and the result returns with requstCode.
        Intent intent = new Intent(mContext, MUploadActivity.class);
        intent.putExtra("key_parcel", mUploadParcel);
        intent.putExtra("key_integer", 4);
        mContext.startActivityForResult(intent, requstCode);
    }

    // 去上传页
    public static void goUploadActivityWithUploadHead(Fragment mContext, UploadParcel mUploadParcel, int requstCode) {
        // Same extras as the Activity version with value 4, but the result goes to this fragment's
        // onActivityResult, not to its host activity.
        Intent intent = new Intent(mContext.getActivity(), MUploadActivity.class);
        intent.putExtra("key_parcel", mUploadParcel);
        intent.putExtra("key_integer", 4);
        mContext.startActivityForResult(intent, requstCode);
    }

    // 去上传页
    public static void goUploadActivityWithUploadBg(Activity mContext, UploadParcel mUploadParcel, int requstCode) {
        // Identical to the head upload except for the value 5 under key_integer, which is the only
        // thing the upload screen receives to tell the two apart.
        Intent intent = new Intent(mContext, MUploadActivity.class);
        intent.putExtra("key_parcel", mUploadParcel);
        intent.putExtra("key_integer", 5);
        mContext.startActivityForResult(intent, requstCode);
    }

    // 去上传页
    public static void goUploadActivityWithUploadBg(Fragment mContext, UploadParcel mUploadParcel, int requstCode) {
        // Fragment twin of the background upload; value 5, result delivered to the fragment.
        Intent intent = new Intent(mContext.getActivity(), MUploadActivity.class);
        intent.putExtra("key_parcel", mUploadParcel);
        intent.putExtra("key_integer", 5);
        mContext.startActivityForResult(intent, requstCode);
    }

    // 去上传页
    public static void goUploadActivityFromAriticle(Activity mContext, UploadParcel mUploadParcel, int requstCode) {
        // Sends 1 under key_integer with the parcel; the result comes back to mContext with
        // requstCode.
        Intent intent = new Intent(mContext, MUploadActivity.class);
        intent.putExtra("key_parcel", mUploadParcel);
        intent.putExtra("key_integer", 1);
        mContext.startActivityForResult(intent, requstCode);
    }

    // 去上传页
    public static void goUploadActivityFromDyanmic(Activity mContext, UploadParcel mUploadParcel, int requstCode) {
        // Sends 6 under key_integer; otherwise the same as the other Activity upload helpers.
        Intent intent = new Intent(mContext, MUploadActivity.class);
        intent.putExtra("key_parcel", mUploadParcel);
        intent.putExtra("key_integer", 6);
        mContext.startActivityForResult(intent, requstCode);
    }

    // 去上传页
    public static void goUploadActivityFromReplyTopic(Activity mContext, UploadParcel mUploadParcel, int requstCode) {
        // Sends 7 under key_integer; otherwise the same as the other Activity upload helpers.
        Intent intent = new Intent(mContext, MUploadActivity.class);
        intent.putExtra("key_parcel", mUploadParcel);
        intent.putExtra("key_integer", 7);
        mContext.startActivityForResult(intent, requstCode);
    }

    /**
     * 去查看大图本地url图片
     *
     * @param mContext
     * @param pos
     * @param urls
     */
    public static void goPictureGalleryActivity(Activity mContext, int pos, ArrayList<String> urls) {
        // Fills only key_string_array and the start index under key_integer; no key_integer_one is
        // set, whereas the two ImgParcel overloads set it to 1 or 2, so the gallery sees no
        // key_integer_one for this plain string list.
        Intent intent = new Intent(mContext, GalleryUrlActivity.class);
        intent.putStringArrayListExtra("key_string_array", urls);
        intent.putExtra("key_integer", pos);
        mContext.startActivity(intent);
    }

    /**
     * 去查看大图图片
     *
     * @param mContext
     * @param pos
     * @param urls
     */
    public static void goPictureGalleryActivityWithNormal(Activity mContext, int pos, List<ImgParcel> urls) {
        // Sets key_integer_one to 1, its only difference from the overload below, which sets 2.
        // The cast needs urls to be an ArrayList at runtime; any other List implementation throws
        // ClassCastException at this point.
        Intent intent = new Intent(mContext, GalleryUrlActivity.class);
        intent.putExtra("key_integer", pos);
        intent.putExtra("key_integer_one", 1);
        intent.putParcelableArrayListExtra("key_parcel_list", (ArrayList<? extends Parcelable>) urls);
        mContext.startActivity(intent);
    }

    /**
     * 去查看大图网络url图片
     *
     * @param mContext
     * @param pos      position
     * @param urls
     */
    public static void goPictureGalleryActivity(Activity mContext, int pos, List<ImgParcel> urls) {
        // Same extras as the overload above except key_integer_one is 2; urls must likewise be an
        // ArrayList for the cast to succeed.
        Intent intent = new Intent(mContext, GalleryUrlActivity.class);
        intent.putExtra("key_integer", pos);
        intent.putExtra("key_integer_one", 2);
        intent.putParcelableArrayListExtra("key_parcel_list", (ArrayList<? extends Parcelable>) urls);
        mContext.startActivity(intent);
    }

    /**
     * 去查看大图网络url图片
     *
     * @param mContext
     * @param pos      position
     * @param urls
     */
    public static void goPictureGalleryActivity(Context mContext, int pos, List<ImgParcel> urls) {
        // Builds the same Intent as the Activity overload with key_integer_one 2, but takes a
        // Context and adds no new-task flag, so the Context must still be able to start screens
        // directly.
        Intent intent = new Intent(mContext, GalleryUrlActivity.class);
        intent.putExtra("key_integer", pos);
        intent.putExtra("key_integer_one", 2);
        intent.putParcelableArrayListExtra("key_parcel_list", (ArrayList<? extends Parcelable>) urls);
        mContext.startActivity(intent);
    }

    // 去圈子文章详情页 activity
    public static void goCommunityArticleDetailActivity(Context mContext, long articleId, boolean needIntentFlag) {
        // When needIntentFlag is true, FLAG_ACTIVITY_NEW_TASK is added, which lets a caller
        // holding only a non-Activity Context, such as the application context, start the screen;
        // an Activity caller can pass false.
        Intent intent = new Intent(mContext, CommunityArticleDetailsActivity.class);
        intent.putExtra("key_long", articleId);
        if (needIntentFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    // 去圈子文章详情页 activity
    public static void goCommunityArticleDetailActivity(Context mContext, long articleId) {
        // Same as the overload above with needIntentFlag false: only the article id under key_long
        // and no flags.
        Intent intent = new Intent(mContext, CommunityArticleDetailsActivity.class);
        intent.putExtra("key_long", articleId);
        mContext.startActivity(intent);
    }

    // 去圈子文章详情页 activity
    public static void goCommunityArticleDetailActivity(Activity mContext, ArticleView4ListParcel article) {
        // Sends the whole list item under key_parcel instead of an id under key_long, so the
        // article screen is reached with either an id or a parcel depending on the overload.
        Intent intent = new Intent(mContext, CommunityArticleDetailsActivity.class);
        intent.putExtra("key_parcel", article);
        mContext.startActivity(intent);
    }

    // 去圈子文章回复页 activity
    public static void goCommunityArticleReplyActivity(Activity mContext,
                                                       ReplyParcel replyObject, long topicId) {
        // The reply goes under key_parcel and the topic id under key_long.
        Intent intent = new Intent(mContext, CommunityArticleReplyActivity.class);
        intent.putExtra("key_parcel", replyObject);
        intent.putExtra("key_long", topicId);
        mContext.startActivity(intent);
    }

    // 去点赞列表
    public static void goLikeListActivity(Activity mContext,
                                          ArrayList<AuthorParcel> mArrayList) {
        // The list is written with putParcelableArrayListExtra under key_parcel, a key that other
        // helpers use for a single parcel, so this screen must read key_parcel as a list.
        Intent intent = new Intent(mContext, LikeListActivity.class);
        intent.putParcelableArrayListExtra("key_parcel", mArrayList);
        mContext.startActivity(intent);
    }

    /**
     * 跳转登陆页面
     *
     * @param context
     */
    public static void goLoginActivity(Context context) {
        // Opens the login screen with no extras and no flags, so the Context must be one that can
        // start a screen directly.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转登陆页面
     *
     * @param context
     */
    public static void goLoginActivityWithRequestCode(Activity context, int REQUEST_CODE) {
        // The login screen is started for result; the outcome reaches context's onActivityResult
        // tagged with REQUEST_CODE.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Only delegates to goLoginActivity; the detail helpers below call it when isLogin returns
     * false.
     */
    public static void goLoginActivityAndToast(Context context) {
        goLoginActivity(context);
    }

    /**
     * @description 我的任务页面
     */
    public static void goMyTaskHtmlActivity(Activity context, String titleString) {
        // key_integer 1 and the title under key_string; goMeTaskHtmlActivity also sends 1 but puts
        // a URL under key_string, so the same key carries different content for the same mode.
        Intent intent = new Intent(context, MeHtmlActivity.class);
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_string", titleString);
        context.startActivity(intent);
    }

    /**
     * @description 游戏中心页面
     */
    public static void goGameCenterHtmlActivity(Context context, String titleString) {
        // Same screen with 3 under key_integer and the title under key_string.
        Intent intent = new Intent(context, MeHtmlActivity.class);
        intent.putExtra("key_integer", 3);
        intent.putExtra("key_string", titleString);
        context.startActivity(intent);
    }

    /**
     * @description 我的任务页面(指定地址和标题)
     */
    public static void goMeTaskHtmlActivity(Activity context, String url, String titleString) {
        // With mode 1 the URL goes under key_string and the title under key_string_one, unlike
        // goMyTaskHtmlActivity, which puts the title under key_string.
        Intent intent = new Intent(context, MeHtmlActivity.class);
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_string", url);
        intent.putExtra("key_string_one", titleString);
        context.startActivity(intent);
    }

    /**
     * @description 我的任务页面
     */
    public static void goMeTaskHtmlActivity(Activity context) {
        // The URL is taken from RrmjApiURLConstant.getPageMyTaskURL() at call time and sent with
        // mode 1; no title extra is set.
        Intent intent = new Intent(context, MeHtmlActivity.class);
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_string", RrmjApiURLConstant.getPageMyTaskURL());
        context.startActivity(intent);
    }

    /**
     * The extras are added before setClass, which is fine because the target component can be set
     * at any point before the Intent is started.
     */
    public static void goRegisterActivityAndType(Activity activity, int type) {
        Intent intent = new Intent();
        intent.putExtra("key_integer", type);
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    public static void goRegisterActivityAndTypeAndToken(Activity activity, int type, String token) {
        Intent intent = new Intent();
        intent.putExtra("key_integer", type);
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the forgot-password screen with no extras.
     */
    public static void goForgetActivity(Activity act) {

        Intent intent = new Intent();
        intent.setClass(act, ForgetPassWordActivity.class);
        act.startActivity(intent);
    }

    // 第三方登陆到绑定手机
    public static void goUnRegisterActivityAndFromAndPracel(Activity act, int from, SnsUserInfoParcel mSnsUserInfoParcel) {
        // from goes under key_integer and the third-party user info under key_parcel.
        Intent intent = new Intent(act, UnRegisterActivity.class);
        intent.putExtra("key_integer", from);
        intent.putExtra("key_parcel", mSnsUserInfoParcel);
        act.startActivity(intent);

    }

    // 跳到设置密码
    public static void goSetPassword(Activity act) {
        // Opens the password reset screen with no extras.
        Intent intent = new Intent();
        intent.setClass(act, ResetPasswordActivity.class);
        act.startActivity(intent);
    }

    // 第三方登陆到第三方注册
    public static void goRegisterAccountActivityAndTypeAndPracel(Activity act, SnsUserInfoParcel mSnsUserInfoParcel) {
        // Only the third-party user info is sent, under key_parcel.
        Intent intent = new Intent(act, RegisterAccountActivity.class);
        intent.putExtra("key_parcel", mSnsUserInfoParcel);
        act.startActivity(intent);

    }

    // 跳到完善资料
    public static void goCompleteUserdataActivityAndCodeAndPhone(Activity act, String code, String argPhone) {
        // argPhone goes under key_string and code under key_string_one, the reverse of the
        // parameter order, so swapping arguments at a call site would swap the two values the
        // screen reads.
        Intent intent = new Intent();
        intent.putExtra("key_string", argPhone);
        intent.putExtra("key_string_one", code);
        intent.setClass(act, CompleteUserdataActivity.class);
        act.startActivity(intent);
    }

    // 显示动态详情界面
    public static void goDynamicDetailActivity(Activity context, ActiveParcel mActiveParcel) {
        // Delegates to the Context overload with needconst 0, so callers of this form always send
        // 0 under key_integer.
        ActivityUtils
                .goDynamicDetailActivity(context, mActiveParcel, 0);
    }

    // 显示动态详情界面
    public static void goDynamicDetailActivity(Context context, ActiveParcel mActiveParcel, int needconst) {
        // Sends the dynamic under key_parcel and needconst under key_integer; no key_integer_two
        // is set, unlike the four-argument overload.
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("key_parcel", mActiveParcel);
        intent.putExtra("key_integer", needconst);
        context.startActivity(intent);
    }

    // 显示动态详情界面
    public static void goDynamicDetailActivity(Activity context, ActiveParcel mActiveParcel, int needconst, int flag) {
        // Adds flag under key_integer_two on top of the three-argument extras.
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("key_parcel", mActiveParcel);
        intent.putExtra("key_integer", needconst);
        intent.putExtra("key_integer_two", flag);
        context.startActivity(intent);
    }

    // 显示名人堂界面
    public static void goDynamicDetailActivity(Activity context, StarActiveParcel malike2, int needconst, int i,
                                               ArrayList<CommentOldParcel> reqMyStarDetail2) {
        // DynamicDetailActivity gets a StarActiveParcel under key_parcel here but an ActiveParcel
        // in the overloads above, so whatever reads key_parcel there has to handle both types; the
        // comment list goes under key_parcel_list.
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("key_parcel", malike2);
        intent.putExtra("key_integer", needconst);
        intent.putExtra("key_integer_two", i);
        intent.putParcelableArrayListExtra("key_parcel_list", reqMyStarDetail2);
        context.startActivity(intent);
    }

    // 不做任何跳转
    public static void goCenterTVActivity(Activity mContext, long seasonId) {
    }

    // 不做任何跳转
    public static void goCenterTVActivity(Activity mContext, ForumParcel forumPraecl) {
    }

    // 去扮演者列表
    public static void goCenterTVRepActorListActivity(Activity mContext, long seasonId) {
        // seasonId goes under key_long.
        Intent intent = new Intent(mContext, CenterTVRepActorListActivity.class);
        intent.putExtra("key_long", seasonId);
        mContext.startActivity(intent);

    }

    // 去名人堂
    public static void goCenterStarActivity(Context mContext, long zimuzuid) {
        // Same screen and key as goStarCenterActivity, but it accepts any Context.
        Intent intent = new Intent(mContext, CenterStarActivity.class);
        intent.putExtra("key_long", zimuzuid);
        mContext.startActivity(intent);
    }

    // 去发布文章(说说上传)
    public static void goPublishArticleActivity(Activity mContext) {
        // PublishActivity is opened with 5 under key_integer; the dynamic helper sends 4 and the
        // topic reply 6, and only the topic reply also sends a parcel.
        Intent intent = new Intent(mContext, PublishActivity.class);
        intent.putExtra("key_integer", 5);
        mContext.startActivity(intent);
    }

    // 去发布动态
    public static void goPublishDynamicActivity(Activity mContext) {
        // Sends 4 under key_integer with no other extras.
        Intent intent = new Intent(mContext, PublishActivity.class);
        intent.putExtra("key_integer", 4);
        mContext.startActivity(intent);
    }

    // 去话题回复发布
    public static void goPublishTopicActivity(Activity mContext, TopicParcel ParcelsobjectArray) {
        // Sends 6 under key_integer with the topic under key_parcel.
        Intent intent = new Intent(mContext, PublishActivity.class);
        intent.putExtra("key_integer", 6);
        intent.putExtra("key_parcel", ParcelsobjectArray);
        mContext.startActivity(intent);
    }

    // 添加关注
    public static void goDynamicAddFollowActivity(Activity mContext) {
        // Opens the follow screen with no extras.
        Intent intent = new Intent(mContext, DynamicFollowActivity.class);
        mContext.startActivity(intent);
    }

    // html头条资讯页面
    public static void goHtmlActivity(Context mContext, String strUrl, boolean needIntentFlag) {
        // The URL goes under key_string with 2 under key_integer; needIntentFlag true adds
        // FLAG_ACTIVITY_NEW_TASK for callers outside an Activity.
        Intent intent = new Intent(mContext, HtmlActivity.class);
        intent.putExtra("key_string", strUrl);
        intent.putExtra("key_integer", 2);
        if (needIntentFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    // html头条资讯页面
    public static void goHtmlActivity(Context mContext, String strUrl, String strTitle, boolean needIntentFlag) {
        // Here needIntentFlag adds no Intent flag; its value travels to the screen as key_boolean,
        // while the title goes under key_string_one.
        Intent intent = new Intent(mContext, HtmlActivity.class);
        intent.putExtra("key_string", strUrl);
        intent.putExtra("key_string_one", strTitle);
        intent.putExtra("key_integer", 2);
        intent.putExtra("key_boolean", needIntentFlag);
        mContext.startActivity(intent);
    }

    // html头条资讯页面
    public static void goHtmlAndShareActivity(Activity mContext, String strUrl, String strTitle) {
        // Mode 3 with the URL under key_string and the title under key_string_one.
        Intent intent = new Intent(mContext, HtmlActivity.class);
        intent.putExtra("key_string", strUrl);
        intent.putExtra("key_string_one", strTitle);

        intent.putExtra("key_integer", 3);
        mContext.startActivity(intent);
    }

    // html头条资讯页面
    public static void goHtmlAndShareActivity(Context mContext, String description, String strUrl, String strTitle,
                                              boolean needIntentFlag) {
        // With mode 3 the keys shift: description under key_string, URL under key_string_one and
        // title under key_string_two, whereas the three-argument overload puts the URL under
        // key_string; the same mode can thus carry a URL or a description in key_string.
        Intent intent = new Intent(mContext, HtmlActivity.class);
        intent.putExtra("key_string", description);
        intent.putExtra("key_string_one", strUrl);
        intent.putExtra("key_string_two", strTitle);
        intent.putExtra("key_integer", 3);

        if (needIntentFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    // html头条资讯页面
    public static void goHtmlAndShareActivity(Context mContext, String description, String strUrl, String strTitle) {
        // Same extras as the overload above but never adds FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(mContext, HtmlActivity.class);
        intent.putExtra("key_string", description);
        intent.putExtra("key_string_one", strUrl);
        intent.putExtra("key_string_two", strTitle);
        intent.putExtra("key_integer", 3);
        mContext.startActivity(intent);
    }

    // 去用户信息页面
    public static void goUserInfoActivity(Activity mContext) {
        // Opens the user info screen with no extras.
        Intent intent = new Intent(mContext, MyInfoActivity.class);
        mContext.startActivity(intent);
    }

    // 去我的消息
    public static void goMyMessageActivity(Activity mContext, int favorite, int system, int atme, int createcomment,
                                           int comment4me, int replay4me) {
        // The counts are stored as int extras even though the keys start with key_string, so the
        // screen must read them with getIntExtra. Each parameter goes to the key in its position,
        // for example system to key_string_reply and replay4me to key_string_sys, so callers must
        // pass the counts in this order.
        Intent intent = new Intent(mContext, MyMessageActivity.class);
        intent.putExtra("key_string_lick", favorite);
        intent.putExtra("key_string_reply", system);
        intent.putExtra("key_string_fans", atme);
        intent.putExtra("key_string_reward", createcomment);
        intent.putExtra("key_string_at", comment4me);
        intent.putExtra("key_string_sys", replay4me);
        mContext.startActivity(intent);
    }

    // 绑定手机页面
    public static void goMyInfoBindActivity(Activity mContext) {
        // Opens the phone-binding screen with no extras.
        Intent intent = new Intent(mContext, MyInfoBindActivity.class);
        mContext.startActivity(intent);
    }

    // 重设密码
    public static void goResetPasswordActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyInfoResetPasswordActivity.class);
        mContext.startActivity(intent);
    }

    // 城市选择页面
    public static void goCityActivity(Activity mContext, int requestCode) {
        // Started for result; the chosen city comes back to mContext's onActivityResult with
        // requestCode.
        Intent intent = new Intent(mContext, CityActivity.class);
        mContext.startActivityForResult(intent, requestCode);
    }

    // 国家选择页面
    public static void goPhoneCodeActivity(Activity mContext, int requestCode) {
        // Started for result like the city picker; the selection comes back with requestCode.
        Intent intent = new Intent(mContext, PhoneCodeActivity.class);
        mContext.startActivityForResult(intent, requestCode);
    }

    // 用户登录显示自己页面
    public static void goUserActivity(Context mContext, long userid) {
        // Delegates to goZiMuZuIndexActivity, which picks the personal index or the other user's
        // page by comparing userid with the logged-in id.
        goZiMuZuIndexActivity(mContext, userid);
    }

    // 去我的回复
    public static void goReplyActivity(Activity mContext) {
        // This and the following screen helpers up to the settings entry send no extras and add no
        // flags.
        Intent intent = new Intent(mContext, MyReplyActivity.class);
        mContext.startActivity(intent);
    }

    // 去我的帖子
    public static void goPostedActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyPostActivity.class);
        mContext.startActivity(intent);
    }

    // 进入银币记录界面
    public static void goSilverRecordActivity(Context mContext) {
        Intent intent = new Intent(mContext, SilverRecordActivity.class);
        mContext.startActivity(intent);
    }

    // 进入等级升级界面
    public static void goLevelUpRecActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyLevelUpRecActivity.class);
        mContext.startActivity(intent);
    }

    // 进入我的收藏界面
    public static void goCollectionActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyFavoriteActivity.class);
        mContext.startActivity(intent);
    }

    // 进入我的评论界面
    public static void goMyCommentActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyCommentActivity.class);
        mContext.startActivity(intent);
    }

    // 进入我的粉丝界面
    public static void goMyFensiActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyFensiActivity.class);
        mContext.startActivity(intent);
    }

    // 进入系统通知界面
    public static void goSystemActivity(Activity mContext) {
        Intent intent = new Intent(mContext, SystemMessageActivity.class);
        mContext.startActivity(intent);
    }

    // 进入我的赞界面
    public static void goMyLikeActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyLikeActivity.class);
        mContext.startActivity(intent);
    }

    // 进入我的打赏界面
    public static void goMyRewardActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyRewardActivity.class);
        mContext.startActivity(intent);
    }

    // 进入@我的界面
    public static void goMyAtActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyAtActivity.class);
        mContext.startActivity(intent);
    }

    // 进入公告列表界面
    public static void goNoticeActivity(Activity mContext) {
        Intent intent = new Intent(mContext, NoticeActivity.class);
        mContext.startActivity(intent);
    }

    // 进入我的动态首页
    public static void goDynamicActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyDynamicMainActivity.class);
        mContext.startActivity(intent);
    }

    // 进入创建动态
    public static void goDynamicContentActitity(Activity mContext, int takePhotoOfLocalPhoto) {
        // Uses the key actionFlag rather than the shared key_ names, so the screen must read that
        // exact key.
        Intent intent = new Intent(mContext, DynamicContentActitity.class);
        intent.putExtra("actionFlag", takePhotoOfLocalPhoto);
        mContext.startActivity(intent);
    }

    // 进入我的下载
    public static void goDownloadActivity(Context context, int string) {
        // The int parameter named string is sent under key_integer.
        Intent intent = new Intent(context, MyDownloadActivity.class);
        intent.putExtra("key_integer", string);
        context.startActivity(intent);
    }

    // 进入我的粉丝
    public static void goFansActivity(Activity context, long userId) {
        // The user whose fans are listed goes under key_long; the focus, star and series helpers
        // below use the same key for their user id.
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("key_long", userId);
        context.startActivity(intent);

    }

    // 进入我的关注
    public static void goFocusActivity(Activity context, long userId) {
        // userId goes under key_long.
        Intent intent = new Intent(context, FocusActivity.class);
        intent.putExtra("key_long", userId);
        context.startActivity(intent);

    }

    // 进入我的追星
    public static void goStarActivity(Activity context, long userId) {
        // userId goes under key_long.
        Intent intent = new Intent(context, StarActivity.class);
        intent.putExtra("key_long", userId);
        context.startActivity(intent);

    }

    // 进入我的剧集
    public static void goSeriesActivity(Activity context, long userId) {
        // userId goes under key_long.
        Intent intent = new Intent(context, SeriesActivity.class);
        intent.putExtra("key_long", userId);
        context.startActivity(intent);
    }

    // 进入个人信息设置
    public static void goUserInfoSettingActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MySettingActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 去详情页面
     *
     * @param mContext
     * @param mInfoView4ListParcel
     * @param flag
     */
    public static void goNewsInfoDetailOneActivity(Context mContext, InfoView4ListParcel mInfoView4ListParcel,
                                                   boolean flag) {
        // key_integer 0 goes with an InfoView4ListParcel; when flag is true FLAG_ACTIVITY_NEW_TASK
        // is added so a non-Activity Context can start it.
        Intent intent = new Intent(mContext, NewsDetailOneActivity.class);
        intent.putExtra("key_parcel", mInfoView4ListParcel);
        intent.putExtra("key_integer", 0);
        if (flag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 去详情页面
     *
     * @param mContext
     * @param mInfoView4ListParcel
     */
    public static void goNewsInfoDetailOneActivity(Context mContext, InfoView4ListParcel mInfoView4ListParcel) {
        // Same extras as the overload above with no flags.
        Intent intent = new Intent(mContext, NewsDetailOneActivity.class);
        intent.putExtra("key_parcel", mInfoView4ListParcel);
        intent.putExtra("key_integer", 0);
        mContext.startActivity(intent);
    }

    /**
     * 去详情页面
     *
     * @param mInfoView4ListParcel
     * @param tabPostion
     */
    public static void goNewsInfoDetailOneActivity(Activity mContext, ReportView4ListParcel mInfoView4ListParcel, int tabPostion) {
        // Across these detail helpers key_integer tells the screen what sits in key_parcel: 0 with
        // an InfoView4ListParcel, 1 with a ReportView4ListParcel as here. Only this overload also
        // sends a tab position under key_integer_one.
        Intent intent = new Intent(mContext, NewsDetailOneActivity.class);
        intent.putExtra("key_parcel", mInfoView4ListParcel);
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_integer_one", tabPostion);
        mContext.startActivity(intent);
    }

    /**
     * 去详情页面
     *
     * @param mContext
     * @param infoView4ListParcel
     * @param flag
     */
    public static void goNewsInfoDetailMultiActivity(Context mContext, InfoView4ListParcel infoView4ListParcel,
                                                     boolean flag) {
        // Same pairing as the single-item detail: key_integer 0 with an InfoView4ListParcel, plus
        // FLAG_ACTIVITY_NEW_TASK when flag is true.
        Intent intent = new Intent(mContext, NewsDetailMultiActivity.class);
        intent.putExtra("key_parcel", infoView4ListParcel);
        intent.putExtra("key_integer", 0);
        if (flag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 去详情页面
     *
     * @param infoView4ListParcel
     */
    public static void goNewsInfoDetailMultiActivity(Context mContext, InfoView4ListParcel infoView4ListParcel) {
        // Same extras as the overload above with no flags.
        Intent intent = new Intent(mContext, NewsDetailMultiActivity.class);
        intent.putExtra("key_parcel", infoView4ListParcel);
        intent.putExtra("key_integer", 0);
        mContext.startActivity(intent);
    }

    /**
     * 去评论列表页
     *
     * @param mArticleStoreParcel
     */
    public static void goNewsCommentsActivity(Activity mContext, InfoView4ListParcel mArticleStoreParcel) {
        // key_integer 0 marks the parcel as an InfoView4ListParcel, matching the detail helpers.
        Intent intent = new Intent(mContext, NewsCommentActivity.class);
        intent.putExtra("key_parcel", mArticleStoreParcel);
        intent.putExtra("key_integer", 0);
        mContext.startActivity(intent);
    }

    /**
     * 去评论列表页
     *
     * @param mArticleStoreParcel
     */
    public static void goNewsCommentsActivity(Activity mContext, ReportView4ListParcel mArticleStoreParcel) {
        // key_integer 1 marks the parcel as a ReportView4ListParcel.
        Intent intent = new Intent(mContext, NewsCommentActivity.class);
        intent.putExtra("key_parcel", mArticleStoreParcel);
        intent.putExtra("key_integer", 1);
        mContext.startActivity(intent);
    }

    /**
     * 高分影评页
     */
    public static void goNewsRatingRankedActivity(Context mContext, boolean needIntentFlag) {
        // No extras; only FLAG_ACTIVITY_NEW_TASK when needIntentFlag is true.
        Intent intent = new Intent(mContext, NewsRatingRankedActivity.class);
        if (needIntentFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 去高分影评页
     *
     * @param mContext
     */
    public static void goNewsRatingRankedActivity(Context mContext) {
        Intent intent = new Intent(mContext, NewsRatingRankedActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * type is sent under key_integer to NewsBaseActivity.
     */
    public static void goNewsOtherActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, NewsBaseActivity.class);
        intent.putExtra("key_integer", type);
        mContext.startActivity(intent);
    }

    /**
     * 跳转福利
     *
     * @param mActivity
     */
    public static void goNewsWelfareHtmlActivity(Activity mActivity) {
        // Mode 1 with the URL from RrmjApiURLConstant.getWelfareURL(); the two Context overloads
        // below open WeiMaoHtmlActivity instead, so the same method name reaches a different
        // screen depending on the argument types.
        Intent intent = new Intent(mActivity, HtmlActivity.class);
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_string", RrmjApiURLConstant.getWelfareURL());
        mActivity.startActivity(intent);
    }

    /**
     * Opens WeiMaoHtmlActivity with no extras, adding FLAG_ACTIVITY_NEW_TASK when needIntentFlag
     * is true.
     */
    public static void goNewsWelfareHtmlActivity(Context mActivity, boolean needIntentFlag) {
        Intent intent = new Intent(mActivity, WeiMaoHtmlActivity.class);
        if (needIntentFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mActivity.startActivity(intent);
    }

    /**
     * Same as the overload above without any flag.
     */
    public static void goNewsWelfareHtmlActivity(Context mActivity) {
        Intent intent = new Intent(mActivity, WeiMaoHtmlActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Opens TTDBHtmlActivity with no extras.
     */
    public static void goTTDBHtmlActivity(Context mActivity) {
        Intent intent = new Intent(mActivity, TTDBHtmlActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * The Intent carries firstGoPlay under key_boolean and parcel.getId() under key_long, but it
     * is started only when isLogin is true; otherwise it is dropped and the login screen opens.
     * parcel must be non-null because getId() is called before the login check.
     */
    public static void goTVDetailActivity(Context context, SeasonIndexParcel parcel, boolean firstGoPlay) {
        Intent intent = new Intent(context, DramaDetailActivity.class);
        intent.putExtra("key_boolean", firstGoPlay);
        intent.putExtra("key_long", parcel.getId());
        if (ActivityUtils.isLogin()) {
            context.startActivity(intent);
        } else {
            ActivityUtils.goLoginActivityAndToast(context);
        }
    }

    /**
     * Same login guard: the film screen with videoId under key_long opens only when a token is
     * present, otherwise the login screen opens.
     */
    public static void goMovieDetailActivity(Context context, long videoId) {
        Intent intent = new Intent(context, FilmDetailActivity.class);
        intent.putExtra("key_long", videoId);
        if (ActivityUtils.isLogin()) {
            context.startActivity(intent);
        } else {
            ActivityUtils.goLoginActivityAndToast(context);
        }
    }

    /**
     * key_boolean false goes with a SeasonDetailParcel here and true with a VideoDetailParcel in
     * the overload below, so the summary screen receives both parcel types under key_parcel.
     */
    public static void goDramaSummaryActivity(Context context, SeasonDetailParcel seasonDetailParcel) {
        Intent intent = new Intent(context, DramaSummaryActivity.class);
        intent.putExtra("key_parcel", seasonDetailParcel);
        intent.putExtra("key_boolean", false);
        context.startActivity(intent);
    }

    /**
     * key_boolean true marks the parcel as a VideoDetailParcel.
     */
    public static void goDramaSummaryActivity(Context context, VideoDetailParcel videoDetailParcel) {
        Intent intent = new Intent(context, DramaSummaryActivity.class);
        intent.putExtra("key_parcel", videoDetailParcel);
        intent.putExtra("key_boolean", true);
        context.startActivity(intent);
    }

    /**
     * In this overload flag controls FLAG_ACTIVITY_NEW_TASK while needIntentFlag is sent as
     * key_boolean; for example (id 5, true, false) starts a new task with key_boolean false. The
     * screen still opens only when isLogin is true.
     */
    public static void goTVDetailActivity(Context context, long seasonId, boolean flag, boolean needIntentFlag) {
        Intent intent = new Intent(context, DramaDetailActivity.class);
        intent.putExtra("key_boolean", needIntentFlag);
        intent.putExtra("key_long", seasonId);
        if (flag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (ActivityUtils.isLogin()) {
            context.startActivity(intent);
        } else {
            ActivityUtils.goLoginActivityAndToast(context);
        }
    }

    /**
     * Here flag is sent as key_boolean and no Intent flag is added; the login guard is the same as
     * the other drama detail helpers.
     */
    public static void goTVDetailActivity(Context context, long seasonId, boolean flag) {
        Intent intent = new Intent(context, DramaDetailActivity.class);
        intent.putExtra("key_boolean", flag);
        intent.putExtra("key_long", seasonId);
        if (ActivityUtils.isLogin()) {
            context.startActivity(intent);
        } else {
            ActivityUtils.goLoginActivityAndToast(context);
        }
    }

    /**
     * Unlike the drama and film routes, the video detail opens without a login check;
     * needIntentFlag adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void goVideoDetail(Context context, long id, boolean needIntentFlag) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("key_long", id);
        if (needIntentFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the overload above without any flag.
     */
    public static void goVideoDetail(Context context, long id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("key_long", id);
        context.startActivity(intent);
    }

    /**
     * isPlay goes under key_boolean and the album id under the key albumId, outside the shared
     * key_ names.
     */
    public static void goVideoDetailFormAlbum(Context context, long id, boolean isPlay, long albumId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("key_long", id);
        intent.putExtra("key_boolean", isPlay);
        intent.putExtra("albumId", albumId);
        context.startActivity(intent);
    }

    /**
     * 去本地播放页面
     */
    public static void goTVIJJLocalActivity(Activity context, TvPlayParcelUpdate TvPlayParcel) {
        // The player gets 0 under key_integer here and 1 from goTVIJKPlayNetworkActivity, with the
        // play parcel under key_parcel in both.
        Intent intent = new Intent(context, TVIJKPlayActivity.class);
        intent.putExtra("key_integer", 0);
        intent.putExtra("key_parcel", TvPlayParcel);
        context.startActivity(intent);
    }

    /**
     * The season id goes under key_long and its name under key_string.
     */
    public static void goGetVideoByTagActivity(Activity context, long seasonId, String seasonName) {
        Intent intent = new Intent(context, ViedoByTagListActivity.class);
        intent.putExtra("key_long", seasonId);
        intent.putExtra("key_string", seasonName);
        context.startActivity(intent);
    }

    /**
     * 竖屏去mainactivty页面
     *
     * @param context
     */
    public static void goMainActivity(Context context) {
        // Opens MainActivity with no extras; the overload below sends a position under
        // key_integer.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 竖屏去mainactivty指定页面
     *
     * @param context
     */
    public static void goMainActivity(Context context, int i) {
        // i is passed under key_integer for MainActivity to read.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_integer", i);
        context.startActivity(intent);
    }

    /**
     * 去在线播放页面
     *
     * @param context
     */
    public static void goTVIJKPlayNetworkActivity(Activity context, TvPlayParcelUpdate TvPlayParcel) {

        // Same player screen as goTVIJJLocalActivity with 1 under key_integer instead of 0.
        Intent intent2Player = new Intent(context, TVIJKPlayActivity.class);
        intent2Player.putExtra("key_integer", 1);
        intent2Player.putExtra("key_parcel", TvPlayParcel);
        context.startActivity(intent2Player);
    }

    /**
     * 竖屏——>某一季
     *
     * @param context
     */
    public static void goOnSeasonActivity(Activity context, DownloadVideoParcel pagerItem) {

        // Only the season id from the download record is sent, and it goes under key_parcel rather
        // than the record itself, so the screen must read that key with the type getSeasonId
        // returns.
        Intent intent = new Intent();
        intent.setClass(context, OneSeasonTVNewActivity.class);
        intent.putExtra("key_parcel", pagerItem.getSeasonId());
        context.startActivity(intent);
    }

    /**
     * 竖屏——>某一季
     *
     * @param context
     */
    public static void goOnSeasonActivity(Activity context, String seasonDBIntegers) {

        // This overload sends a string under key_string instead, so the screen reaches the season
        // either way.
        Intent intent = new Intent();
        intent.setClass(context, OneSeasonTVNewActivity.class);
        intent.putExtra("key_string", seasonDBIntegers);
        context.startActivity(intent);
    }

    /**
     * 热播更多
     *
     * @param context
     * @param url
     * @param title
     */
    public static void goTypeMoreActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, TypeMoreActivity.class);
        intent.putExtra("key_string", url);
        intent.putExtra("key_string_two", title);
        context.startActivity(intent);
    }

    /**
     * Uses the plain keys id and type, outside the shared key_ names.
     */
    public static void goSpecialActivity(Context context, long id, String type) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens the special list with no extras.
     */
    public static void goSpecialListActivity(Context context) {
        Intent intent = new Intent(context, SpecialListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as goCommunityDetailActivity: type under key_integer and the forum
     * under key_parcel.
     */
    public static void goCommuntDetailActivity2(Activity activity, int communtTpe, ForumParcel mForumPraecl) {
        Intent i = new Intent(activity, CommunityDetailActivity.class);
        i.putExtra("key_integer", communtTpe);
        i.putExtra("key_parcel", mForumPraecl);
        activity.startActivity(i);
    }

    /**
     * 发现页面
     *
     * @param activity
     */
    public static void goDynamicDiscoverActivity(Activity activity) {
        // Builds and starts the Intent in one step with no extras.
        activity.startActivity(new Intent(activity, DynamicDiscoverActivity.class));
    }

    /**
     * 去资讯列表和月榜单
     *
     * @param context
     */
    public static void goNewsListActivity(Context context) {
        // Opens the news list with no extras.
        Intent intent = new Intent(context, NewsListActivity.class);
        context.startActivity(intent);

    }

    /**
     * 服务器
     *
     * @param context
     */
    public static void goMyServerActivity(Activity context) {
        // Opens the server screen with no extras.
        Intent intent = new Intent(context, MyServerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 参团榜
     *
     * @param context
     */
    public static void goPalyTourRankingActivity(Activity context, long seasonId) {
        // seasonId goes under key_long.
        Intent intent = new Intent(context, PlayTourRankingActivity.class);
        intent.putExtra("key_long", seasonId);
        context.startActivity(intent);
    }

    // 自己的id去个人主页，否则去UP主主页
    public static void goZiMuZuIndexActivity(Context mContext, long userId) {
        // Compares userId with the logged-in id from UserConfig: if they are equal, for example
        // both 42, the personal index opens with the id under key_long; for any other id, such as
        // 7, UpMainPageActivity opens with the id under extra_up_id. The two targets use different
        // keys, so each branch fills its own.
        Intent intent = null;
        if (userId == UserConfig.getInstance().id) {
            intent = new Intent(mContext, UserIndexActivity.class);
            intent.putExtra("key_long", userId);
        } else {
            intent = new Intent(mContext, UpMainPageActivity.class);
            intent.putExtra("extra_up_id", userId);
        }
        mContext.startActivity(intent);
    }

    /**
     * The URL goes under key_string and the height under key_integer.
     */
    public static void goAlbumListActivity(Context context, String url, int height) {
        Intent intent = new Intent(context, AlbumListActivity.class);
        intent.putExtra("key_string", url);
        intent.putExtra("key_integer", height);
        context.startActivity(intent);
    }

    /**
     * mainPosition goes under key_integer and detailPosition under key_integer_two.
     */
    public static void goMeiJuMoreActivity(Context context, int mainPosition, int detailPosition) {
        Intent intent = new Intent(context, AmericanDramaMoreActivity.class);
        intent.putExtra("key_integer", mainPosition);
        intent.putExtra("key_integer_two", detailPosition);
        context.startActivity(intent);
    }

    /**
     * mainPosition goes under key_integer and top under key_string.
     */
    public static void goMeiJuMoreActivity(Context context, int mainPosition, String top) {
        Intent intent = new Intent(context, AmericanDramaMoreActivity.class);
        intent.putExtra("key_integer", mainPosition);
        intent.putExtra("key_string", top);
        context.startActivity(intent);
    }

    /**
     * Only mainPosition is sent, under key_integer.
     */
    public static void goMeiJuMoreActivity(Context context, int mainPosition) {
        Intent intent = new Intent(context, AmericanDramaMoreActivity.class);
        intent.putExtra("key_integer", mainPosition);
        context.startActivity(intent);
    }

    /**
     * The four category helpers open CategoryTypeActivity with a literal under key_string_two,
     * here MOVIE and then USK, JP and TH below; only this one also sends a tab list under
     * key_parcel_list, and the cast needs subTabList to be an ArrayList at runtime.
     */
    public static void goCategoryMovieActivity(Context context, List<CategoryItem> subTabList, int detailPosition, String mainTitle) {
        Intent intent = new Intent(context, CategoryTypeActivity.class);
        intent.putExtra("key_string_two", "MOVIE");
        intent.putParcelableArrayListExtra("key_parcel_list", (ArrayList<? extends Parcelable>) subTabList);
        intent.putExtra("key_integer_one", detailPosition);
        intent.putExtra("key_string", mainTitle);
        context.startActivity(intent);
    }

    /**
     * Sends USK under key_string_two, with the position under key_integer_one and the title under
     * key_string, and no tab list.
     */
    public static void goCategoryUSKActivity(Context context, int detailPosition, String mainTitle) {
        Intent intent = new Intent(context, CategoryTypeActivity.class);
        intent.putExtra("key_string_two", "USK");
        intent.putExtra("key_integer_one", detailPosition);
        intent.putExtra("key_string", mainTitle);
        context.startActivity(intent);
    }

    /**
     * Sends JP under key_string_two and no tab list.
     */
    public static void goCategoryJPActivity(Context context, int detailPosition, String mainTitle) {
        Intent intent = new Intent(context, CategoryTypeActivity.class);
        intent.putExtra("key_string_two", "JP");
        intent.putExtra("key_integer_one", detailPosition);
        intent.putExtra("key_string", mainTitle);
        context.startActivity(intent);
    }

    /**
     * Sends TH under key_string_two and no tab list.
     */
    public static void goCategoryTHActivity(Context context, int detailPosition, String mainTitle) {
        Intent intent = new Intent(context, CategoryTypeActivity.class);
        intent.putExtra("key_string_two", "TH");
        intent.putExtra("key_integer_one", detailPosition);
        intent.putExtra("key_string", mainTitle);
        context.startActivity(intent);
    }

    /**
     * value goes under key_long.
     */
    public static void goNewsRankingActivity(Activity context, long value) {
        Intent intent = new Intent(context, NewsRankingActivity.class);
        intent.putExtra("key_long", value);
        context.startActivity(intent);
    }

    // 不做任何跳转
    public static void goOtherCategoryActivity(Context context, CategoryParcel currentCategoryParcel, boolean flag) {
    }

    // 不做任何跳转
    public static void goOtherCategoryActivity(Context context, CategoryMainParcel currentCategoryParcel, int position) {
    }

    /**
     * The movie category list goes under key_parcel_list and the selected position under
     * key_integer.
     */
    public static void goOtherCategoryActivity(Context context, ArrayList<CategoryMovieBean> categoryMovieBean, int position) {
        Intent intent = new Intent(context, MovieCategoryActivity.class);
        intent.putParcelableArrayListExtra("key_parcel_list", categoryMovieBean);
        intent.putExtra("key_integer", position);
        context.startActivity(intent);
    }


    /**
     * videoId goes under key_long.
     */
    public static void goDramaDetailCommentActivity(Context context, long videoId) {
        Intent intent = new Intent(context, DramaCommentActivity.class);
        intent.putExtra("key_long", videoId);
        context.startActivity(intent);
    }

    /**
     * Opens the contribute screen with no extras.
     */
    public static void goontributeActivity(Context context) {
        Intent intent = new Intent(context, ContributeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 意见反馈
     *
     * @param context
     */
    public static void goMySettingAdviceActivity(Context context) {
        // Opens the feedback screen with no extras.
        Intent intent = new Intent();
        intent.setClass(context, MySettingAdviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 关于
     *
     * @param context
     */
    public static void goMySettingAboutActivity(Context context) {
        // Opens the about screen with no extras.
        Intent intent = new Intent();
        intent.setClass(context, MySettingAboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去常见问题
     *
     * @param context
     */
    public static void goFQAActivity(Context context, String url, boolean isFromNews) {
        // isFromNews goes under key_boolean and the URL under key_string.
        Intent intent = new Intent();
        intent.setClass(context, FAQActivity.class);
        intent.putExtra("key_boolean", isFromNews);
        intent.putExtra("key_string", url);
        context.startActivity(intent);
    }

    /**
     * 去排行榜
     *
     * @param context
     */
    public static void goRankingListActivity(Context context) {
        // Opens the ranking list with no extras.
        Intent intent = new Intent();
        intent.setClass(context, RankingListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的等级
     *
     * @param context
     */
    public static void goMyLevelActivity(Context context) {
        // This, goSignInActivity and goSilverCoinActivity open the same screen and differ only in
        // the URL under key_string, each taken from RrmjApiURLConstant when called.
        Intent intent = new Intent();
        intent.setClass(context, MySilverCoinLevelActivity.class);
        intent.putExtra("key_string", RrmjApiURLConstant.getMyLevelURL());
        context.startActivity(intent);
    }

    /**
     * 每日签到
     *
     * @param context
     */
    public static void goSignInActivity(Context context) {
        // The sign-in URL is the only extra, under key_string.
        Intent intent = new Intent();
        intent.setClass(context, MySilverCoinLevelActivity.class);
        intent.putExtra("key_string", RrmjApiURLConstant.getSignInHTMLURL());
        context.startActivity(intent);
    }

    /**
     * 我的银币
     *
     * @param activity
     */
    public static void goSilverCoinActivity(Activity activity) {
        // The silver coin URL is the only extra, under key_string.
        Intent intent = new Intent(activity, MySilverCoinLevelActivity.class);
        intent.putExtra("key_string", RrmjApiURLConstant.getMySilverURL());
        activity.startActivity(intent);
    }

    // 不做任何跳转
    public static void goRankTopMainActivity(Context context, int mainPosition, CategoryMovieBean categoryMovieBean, int detailpotion, boolean isPlay) {
    }

    /**
     * 影视排行切换页
     *
     * @param context
     * @param mainPosition
     * @param categoryMovieBean
     */
    public static void goRankTopMainActivity(Context context, int mainPosition, ArrayList<CategoryMovieBean> categoryMovieBean, int detailpotion, boolean isPlay) {
        // mainPosition goes under key_integer while detailpotion goes under a key literally named
        // mainPosition, so callers and the screen must follow these keys, not the parameter names.
        // The list goes under key_parcel_list.
        Intent intent = new Intent(context, RankTopMainActivity.class);
        intent.putExtra("key_integer", mainPosition);
        intent.putExtra("mainPosition", detailpotion);
        intent.putExtra("key_boolean", isPlay);
        intent.putParcelableArrayListExtra("key_parcel_list", categoryMovieBean);
        context.startActivity(intent);
    }

    /**
     * 剧集分类总入口
     *
     * @param context
     */
    public static void goCategorySelectActivity(Context context) {
        // Opens the category selection screen with no extras.
        Intent intent = new Intent(context, CategorySelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取登录状态，已登录返回true，未登录返回false
     */
    public static boolean isLogin() {
        // Returns true only when the UserConfig singleton exists and its token is neither null nor
        // empty; for example a token of "" counts as logged out. The detail helpers above use this
        // to decide between their screen and the login screen.
        return UserConfig.getInstance() != null && !TextUtils.isEmpty(UserConfig.getInstance().token);
    }

    /**
     * 显示更多推荐弹窗
     *
     * @param mFragmentActivity
     * @param parcels
     */
    public static void goMoreRecomActivity(FragmentActivity mFragmentActivity, List<RecommentViewParcel> parcels) {
        // The list is put into the Bundle and set as arguments before show(), since arguments must
        // be set before the fragment is added. The dialog is added under the tag MORE_RECOM; the
        // cast needs parcels to be an ArrayList at runtime.
        Bundle b = new Bundle();
        DialogMoreRecom recom = new DialogMoreRecom();
        b.putParcelableArrayList("key_parcel_list", (ArrayList<? extends Parcelable>) parcels);
        recom.setArguments(b);
        recom.show(mFragmentActivity.getSupportFragmentManager(), "MORE_RECOM");
    }

    /**
     * 方法进入推荐订阅
     */
    public static void goRecommendSubscribeActivity(Context context) {
        // Opens the recommended subscriptions screen with no extras.
        Intent intent = new Intent(context, RecommendSubscribeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入订阅管理
     */
    public static void goSubscribeManagerActivity(Context context) {
        // Opens the subscription manager with no extras.
        Intent intent = new Intent(context, SubscribeManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入UP主主页
     */
    public static void goUpMainPageActivity(Context context, long userId) {
        // Builds the same Intent as the non-self branch of goZiMuZuIndexActivity, but without
        // comparing the id to the logged-in user.
        Intent intent = new Intent(context, UpMainPageActivity.class);
        intent.putExtra("extra_up_id", userId);
        context.startActivity(intent);
    }

    /**
     * up主视频专辑
     *
     * @param context
     */
    public static void goUpAlbumDetailActivity(Context context, long categoryId) {
        // categoryId goes under extra_album_id; the official album helper below uses the same key.
        Intent intent = new Intent(context, UpAlbumDetailActivity.class);
        intent.putExtra("extra_album_id", categoryId);
        context.startActivity(intent);
    }

    /**
     * 官方专辑视频
     *
     * @param context
     */
    public static void goOfficialAlbumDetailActivity(Context context, long categoryId) {
        // categoryId goes under extra_album_id.
        Intent intent = new Intent(context, OfficialAlbumDetailActivity.class);
        intent.putExtra("extra_album_id", categoryId);
        context.startActivity(intent);
    }

    /**
     * 视频页面
     *
     * @param context
     */
    public static void goNewVideoDetailActivity(Context context, long categoryId) {
        // Builds the same Intent as goVideoDetail with an id and no flag.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("key_long", categoryId);
        context.startActivity(intent);
    }

    /**
     * 单季剧集
     *
     * @param context
     */
    public static void goNewDramaDetailActivity(Context context, long categoryId) {
        // Opens the drama detail with the id under key_long and no login check, unlike
        // goTVDetailActivity.
        Intent intent = new Intent(context, DramaDetailActivity.class);
        intent.putExtra("key_long", categoryId);
        context.startActivity(intent);
    }

    /**
     * 新电影单季
     *
     * @param context
     */
    public static void goNewMovieDetailActivity(Context context, long categoryId) {
        // Same login guard as goMovieDetailActivity: without a token the login screen opens
        // instead of the film screen.
        Intent intent = new Intent(context, FilmDetailActivity.class);
        intent.putExtra("key_long", categoryId);
        if (ActivityUtils.isLogin()) {
            context.startActivity(intent);
        } else {
            ActivityUtils.goLoginActivityAndToast(context);
        }

    }

    /**
     * Opens the VIP screen with no extras.
     */
    public static void goVipActivity(Activity context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    /**
     * The category data goes under key_parcel.
     */
    public static void goCategoryDetailActivity(Context context, CategoryDetailViewListBean data) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("key_parcel", data);
        context.startActivity(intent);
    }

    /**
     * Opens ChannelManagerActivity with no extras.
     */
    public static void goMainCategoryManagerActivity(Context context) {
        Intent intent = new Intent(context, ChannelManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the interest selection screen with no extras.
     */
    public static void goInterestChooseActivity(Context context) {
        Intent intent = new Intent(context, InterestChooseActivity.class);
        context.startActivity(intent);
    }

	/**
	 * Opens the focus screen with no extras.
	 */
	public static void goFocusUsActivity(Context context) {
		Intent intent = new Intent(context, FocusUsActivity.class);
		context.startActivity(intent);
	}

}
