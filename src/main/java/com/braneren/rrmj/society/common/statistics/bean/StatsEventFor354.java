package com.braneren.rrmj.society.common.statistics.bean;

/**
 * Numeric event ids. The seven-digit ids start with a section digit: 1 main tabs, 2 categories, 3
 * discovery, 4 user, 5 video detail, 6 search, 7 drama detail. ExtraInfo uses single digits
 * instead. Since reports carry only the number, a new id must not reuse an existing value.
 */
public interface StatsEventFor354 {

    /**
     * Within Main, the second and third digits pick the tab: 101 collection, 102 newest, 103
     * subscription, 104 interest, e.g. 1020001.
     */
    interface Main {
        long Main_Main = 1000001;

        interface Collection {
            //  收藏tab
            long Choice_Tab_ID = 1010001;
            //  更多追番
            long Choice_More_Album = 1010002;
            //  更多版块
            long Choice_More_Category = 1010003;
            //  更多UP主
            long Choice_More_Uper = 1010004;
            //  订阅UP主
            long Choice_Sub_Uper = 1010005;
            //  【公告】
            long Choice_Notice = 1010006;
            //  【公告】 关闭
            long Choice_Notice_Close = 1010007;
            //  【今日排行】
            long Choice_Today_Rank = 1010008;
            long Choice_Chanel_Change = 1010009;
            //  【今日排行】 切换
            long Choice_Today_Change = 1010010;
            //  【推荐视频】中第x个视频
            long Choice_Go_Detail = 1010012;
        }

        interface Newest {
            //  新番   顶部tab
            long Newest_Tab_ID = 1020001;
            //  新番   分类tab
            long Newest_Category_Tab_ID = 1020002;
            //  新番   更多分类
            long Newest_Category_More_ID = 1020003;
            //  新番   添加自定义分类
            long add_Category_ID = 1020101;
            //  新番   删除自定义分类
            long del_Category_ID = 1020201;
        }

        interface Subscription {
            //  订阅   订阅 tab
            long Sub_Tab_ID = 1030001;
            //  订阅   UP主 tab
            long UP_TAB_ID = 1030101;
            //  订阅   UP主 播放视频
            long play_VIDEO_ID = 1030005;
            //  订阅   UP主 添加UP主
            long add_subscription_ID = 1030102;
            //  订阅   UP主 向左进详情
            long left_go_UP_ID = 1030006;

            //  订阅   更多UP主
            long more_UP_ID = 1030004;
            //  订阅   UP主
            long up_ID = 1030002;
            //  订阅   添加UP主
            long add_UP_ID = 1030003;


        }

        interface Interest {
            /**
             * Shares its value with Main_Main, so the two cannot be told apart once reported.
             */
            long INTEREST_SEARCH = 1000001;

            //  兴趣推荐   我的兴趣推荐tab
            long TAB_INTEREST = 1040001;
            //  兴趣推荐  推荐视频 点击进入详情
            long INTEREST_DETAIL = 1040002;
            //  兴趣推荐  推荐视频 开始播放
            long INTEREST_PLAY = 1040003;
            //  兴趣推荐  推荐视频 点击点赞 收藏
            long INTEREST_LIKE = 1040004;
            //  兴趣推荐  推荐视频 点击取消
            long INTEREST_CANCLE_LIKE = 1040005;
            //  兴趣推荐  推荐视频 点击分享
            long INTEREST_SHARE = 1040006;
            //  兴趣推荐  推荐视频 更多兴趣
            long INTEREST_UPPER = 1040008;
            //  兴趣推荐  推荐视频 点击评论
            long INTEREST_COMMENT = 1040009;
        }
    }

    interface Discovery {
        //  发现页
        long Main_Discovery = 3000001;
        //  发现页   热门社区
        long Discovery_Community = 3000002;
        //  发现页   热门剧集
        long Discovery_Drama = 3000003;
        //  发现页   人人福利
        long Discovery_Fuli = 3000004;
        //  发现页   游戏中心
        long Discovery_GameCenter = 3000005;
        //  发现页   搜索
        long Discovery_Search = 3000006;
    }

    interface User {
        //  个人中心
        long Main_User = 4000001;
        //  个人中心   我的消息
        long User_Message = 4000002;

        //  个人中心   消息界面   回复啦
        long User_Reply = 4010001;
        //  个人中心   消息界面   知道啦
        long User_OK = 4010002;
    }

    /**
     * These ids are declared out of numeric order. 5000001, 5000002, 5000013 and 5000026 to
     * 5000028 are not defined here, so check the whole list before picking a new number.
     */
    interface Video {

        //  详情_视频详情页
        // 继续播放
        long Video_Continue = 5000003;
        // 重新播放
        long Video_Replay = 5000005;
        //  视频详情页   评论按钮
        long Video_Comment_Click = 5000006;
        //  视频详情页   点击输入评论
        long Video_Label = 5000007;
        //  视频详情页   发评论
        long Video_Comment_Content = 5000011;
        //  视频详情页   点击举报
        long Video_Report = 5000012;
        //  视频详情页   下载
        long Video_Download_Click = 5000009;
        //  视频详情页   下载选集
        long Video_Download_Epsiode = 5000010;
        //  视频详情页   分享
        long Video_Share = 5000008;
        //  视频详情页   右上角图钉（取消）
        long Video_Cancel = 5000004;
        //  视频详情页   右上角图钉（收藏）
        long Video_Collection = 5000014;
        //  视频详情页   取消收藏
        long Video_UnCollection = 5000015;
        //  视频详情页   点击送欧尼酱
        long Video_Reward = 5000016;
        //  视频详情页   点击排行榜
        long Video_Reward_Rank = 5000017;
        //  视频详情页   点击关注
        long Video_Follow = 5000018;
        //  视频详情页   点击取消关注
        long Video_unFollow = 5000019;
        //  视频详情页   点击个人中心
        long Video_Uper_Detail = 5000020;
        //  视频详情页   点击更多专辑视频
        long Video_More_Albm = 5000021;
        //  视频详情页   点击更多推荐视频
        long Video_More_Recommend = 5000022;
        //  视频详情页   点击更多对话框
        long Video_More_Msg = 5000023;
        //  视频详情页   点击推荐视频
        long Video_Click_Recommend_Video = 5000024;
        //  视频详情页   点击专辑视频
        long Video_Click_Albm_Video = 5000025;
        //  视频详情页   暂停
        long Video_Count = 5000031;
        //  视频详情页   发送弹幕
        long Video_Send_Danmu = 5000032;
        //  视频详情页   全屏
        long Video_Full_Sreen = 5000029;
        //  视频详情页   取消全屏
        long Video_UNFull_Sreen = 5000030;
        //  视频详情页   隐藏弹幕
        long Video_Hide_Danmu = 5000033;
        // 播放器点击分享
        long Video_Player_Share = 5000034;

    }

    interface Search {

        //  搜索   热门剧集 按钮
        long Check_Hot = 6000003;
        //  搜索   推荐 按钮
        long Check_Rec = 6000002;
        //  搜索   进入搜索详情
        long Check_Search_Detail = 6000001;

    }

    interface DramaDetail {
        //  剧集详情   切换剧集
        long Season_Change = 7000001;
        //  剧集详情   加入追番
        long Season_Zhui = 7000002;
        //  剧集详情   下载
        long Season_Download = 7000003;
        //  剧集详情   分享
        long Season_Share = 7000004;
        //  剧集详情   评论
        long Season_Comment = 7000005;
        //  剧集详情   查看更多简介
        long Season_More_brief = 7000006;
        //  剧集详情   更多推荐视频
        long Season_More_Rec = 7000007;
        //  剧集详情   点击播放推荐视频
        long Season_Play = 7000008;
    }

    /**
     * Category ids use 200xxxx for the main page and 201xxxx for the second-level page. Genre
     * pages use 202PPBB, where PP is the page and BB is 01 for the top tab and 02 for the bottom
     * button.
     */
    interface Category {

        //  全部分类
        //  分区_主单页   首页二级版块id
        long second_Category_ID = 2000003;

        //  分区_二级分区页   右上角搜索icon
        long Category_Second_Search = 2010001;
        //  分区_二级分区页   我的收藏
        long Category_My_Drama = 2010002;
        //  分区_二级分区页   【当前tab】排行榜
        long Category_Rank = 2010003;
        //  分区_二级分区页   【当前tab】日历
        long Category_Date = 2010004;

        //  分区_美剧美漫悬疑冒险页面   顶部tab
        long Category_Movie_Cinema_type = 2020101;
        //  分区_美剧美漫悬疑冒险页面   底部按钮
        long Category_Movie_Cinema_item = 2020102;

        //  分区_美剧美漫剧情爱情页面   顶部tab
        long Category_Movie_USK_type = 2020201;
        //  分区_美剧美漫剧情爱情页面   底部按钮
        long Category_Movie_USK_item = 2020202;

        //  分区_日剧日漫剧情爱情页面   顶部tab
        long Category_Movie_JP_type = 2020301;
        //  分区_日剧日漫剧情爱情页面   底部按钮
        long Category_Movie_JP_item = 2020302;

        //  分区_泰剧泰国选秀页面   顶部tab
        long Category_Movie_TH_type = 2020401;
        //  分区_泰剧泰国选秀页面   底部按钮
        long Category_Movie_TH_item = 2020402;
    }

    /**
     * These small ids 1 to 9 are for app-level events and sit outside the seven-digit ranges.
     */
    interface ExtraInfo {
        //  APP启动
        long APP_LAUNCH = 1;
        //  APP转到后台
        long APP_BACKGROUND = 2;
        //  APP回到前台
        long APP_FOREGROUND = 3;
        //  APP播放时长
        long PLAY_DURATION = 4;
        //  APP推荐显示
        long RECOMMEND_SHOW = 5;
        //  APP登录情况
        long APP_LOGIN = 6;
        // 扫描二维码
        long SCAN_QR_CODE = 7;
        // 从应用市场启动app
        long APP_DOWNLOAD_FROM_APP_STORE = 8;
        // 退出app
        long APP_EXIT = 9;
    }
}
