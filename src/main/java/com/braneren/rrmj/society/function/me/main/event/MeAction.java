/*
 * Sends click and view events from the personal area to StatsReporter, each as an ActionEventV2
 * with a fixed code string. Most methods take no argument and send the code alone. Some add an
 * item id, and a few also attach a string map of extra fields such as share target, video type or
 * album type. addDefaultEvent instead builds the event from an ActionData, choosing among the same
 * three ActionEventV2 forms by which of its fields are filled.
 */
package com.braneren.rrmj.society.function.me.main.event;

import android.text.TextUtils;

import com.braneren.rrmj.society.common.statistics.StatsReporter;
import com.braneren.rrmj.society.common.statistics.bean.ActionEventV2;
import com.braneren.rrmj.society.common.statistics.bean.StatsEventForV360;
import com.braneren.rrmj.society.function.me.main.bean.ActionData;

import java.util.HashMap;
import java.util.Map;

public class MeAction
  implements StatsEventForV360
{
  private static final String ME_TAB = "10062";
  private static final String ME_SETTING = "10063";
  private static final String ME_MESSAGE = "10064";
  private static final String ME_USER_DETAIL = "10065";
  private static final String ME_USER_INFO = "10066";
  private static final String ME_USER_DETAIL_EDIT = "10067";
  private static final String ME_SIGN = "10068";
  private static final String ME_COLLECTION = "10069";
  private static final String ME_DOWNLOAD = "10070";
  private static final String ME_HISTORY = "10071";
  private static final String ME_LIKE = "10072";
  private static final String ME_LEVEL = "10073";
  private static final String ME_MISSION = "10074";
  private static final String ME_SHOP = "10075";
  private static final String ME_FeedBACK = "10076";
  private static final String ME_SHARE = "10077";
  private static final String ME_MESSAGE_REPLAY = "10078";
  private static final String ME_MESSAGE_AT = "10079";
  private static final String ME_MESSAGE_FANS = "10080";
  private static final String ME_MESSAGE_LIKE = "10081";
  private static final String ME_MESSAGE_REWARD = "10082";
  private static final String ME_MESSAGE_SYSTEM = "10083";
  private static final String ME_COLLECTION_DETAIL = "10084";
  private static final String ME_DOWNLOAD_PLAY = "10085";
  private static final String ME_HISTORY_PLAY = "10086";
  private static final String ME_LIKE_TYPE = "10087";
  private static final String ME_LIKE_TYPE_DRAMA = "10088";
  private static final String ME_LIKE_TYPE_VIDEO = "10089";
  private static final String ME_LIKE_TYPE_SUBJECT = "10090";
  private static final String ME_LIKE_TYPE_INFO = "10091";
  private static final String ME_LEVEL_LOG = "10092";
  private static final String ME_LEVEL_INFO = "10093";
  private static final String ME_MISSION_INFO = "10095";
  private static final String ME_MISSION_LOG = "10096";
  private static final String ME_MISSION_GO = "10097";
  private static final String ME_SIGN_ADD = "10099";
  private static final String ME_SIGN_ADD_SUCCESS = "10100";
  private static final String ME_SIGN_ADD_CANCEL = "10101";
  private static final String ME_SIGN_GIFT = "10102";
  
  /**
   * Each no-argument method like this one builds the event from its code alone, with no item id
   * and no extra map.
   */
  public static void addMeTABEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10062"));
  }
  
  public static void addMeSettingEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10063"));
  }
  
  public static void addMeMessageEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10064"));
  }
  
  public static void addMeUserDetailEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10065"));
  }
  
  public static void addMeUserInfoEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10066"));
  }
  
  public static void addMeUserDetail_EditEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10067"));
  }
  
  public static void addMeSignEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10068"));
  }
  
  public static void addMeCollectionEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10069"));
  }
  
  public static void addMeDownloadEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10070"));
  }
  
  public static void addMeHistoryEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10071"));
  }
  
  public static void addMeLikeEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10072"));
  }
  
  public static void addMeLevelEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10073"));
  }
  
  public static void addMeMissionEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10074"));
  }
  
  public static void addMeShopEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10075"));
  }
  
  public static void addMeFeedbackEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10076"));
  }
  
  public static void addMeShareEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10077"));
  }
  
  /**
   * Overload of the plain share event with the same code, adding where the share went and how it
   * ended; an empty string is passed as the item id.
   */
  public static void addMeShareEvent(String shareTo, String shareResult)
  {
    // The keys are fixed names; null arguments are stored as null values, which HashMap allows.
    Map<String, String> map = new HashMap();
    map.put("shareTo", shareTo);
    map.put("shareResult", shareResult);
    StatsReporter.addEvent(new ActionEventV2("10077", "", map));
  }
  
  public static void addMeMessageReplayEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10078"));
  }
  
  public static void addMeMessageAtEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10079"));
  }
  
  public static void addMeMessageFansEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10080"));
  }
  
  public static void addMe_Message_LikeEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10081"));
  }
  
  public static void addMeMessageRewardEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10082"));
  }
  
  public static void addMeMessageSystemEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10083"));
  }
  
  /**
   * Collection detail and the drama, video and info like events send the item id with no map.
   */
  public static void addMeCollectionDetailEvent(String itemId)
  {
    StatsReporter.addEvent(new ActionEventV2("10084", itemId));
  }
  
  /**
   * The download play and history play events differ only in code; both send the item id plus its
   * video type under the key videoType.
   */
  public static void addMeDownloadPlayEvent(String itemId, String type)
  {
    Map<String, String> map = new HashMap();
    map.put("videoType", type);
    StatsReporter.addEvent(new ActionEventV2("10085", itemId, map));
  }
  
  public static void addMeHistoryPlayEvent(String itemId, String type)
  {
    Map<String, String> map = new HashMap();
    map.put("videoType", type);
    StatsReporter.addEvent(new ActionEventV2("10086", itemId, map));
  }
  
  /**
   * The int type is sent in the item slot as text, so type 2 becomes item "2".
   */
  public static void addMeLikeTypeEvent(int type)
  {
    StatsReporter.addEvent(new ActionEventV2("10087", String.valueOf(type)));
  }
  
  public static void addMeLikeTypeDramaEvent(String itemId)
  {
    StatsReporter.addEvent(new ActionEventV2("10088", itemId));
  }
  
  public static void addMeLikeTypeVideoEvent(String itemId)
  {
    StatsReporter.addEvent(new ActionEventV2("10089", itemId));
  }
  
  /**
   * Unlike the drama, video and info like events, this one always attaches albumType set to "2",
   * whatever the item.
   */
  public static void addMeLikeTypeSubjectEvent(String itemId)
  {
    Map<String, String> map = new HashMap();
    map.put("albumType", "2");
    StatsReporter.addEvent(new ActionEventV2("10090", itemId, map));
  }
  
  public static void addMeLikeTypeInfoEvent(String itemId)
  {
    StatsReporter.addEvent(new ActionEventV2("10091", itemId));
  }
  
  public static void addMeLevelLogEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10092"));
  }
  
  public static void addMeLevelInfoEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10093"));
  }
  
  public static void addMeMissionInfoEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10095"));
  }
  
  public static void addMeMissionLogEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10096"));
  }
  
  public static void addMeMissionGoEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10097"));
  }
  
  public static void addMeSignAddEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10099"));
  }
  
  public static void addMeSignAddSuccessEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10100"));
  }
  
  public static void addMeSignAddCancelEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10101"));
  }
  
  public static void addMeSignGiftEvent()
  {
    StatsReporter.addEvent(new ActionEventV2("10102"));
  }
  
  /**
   * Sends an event described by data rather than by a fixed code, so callers can report codes that
   * this class does not list.
   */
  public static void addDefaultEvent(ActionData actionData)
  {
    // With no id there is nothing to report, so an ActionData with a null or empty id sends
    // nothing.
    if (TextUtils.isEmpty(actionData.getId())) {
      return;
    }
    // No item means the bare one-argument event, and any extern map is ignored in that case.
    if (TextUtils.isEmpty(actionData.getItem())) {
      StatsReporter.addEvent(new ActionEventV2(actionData.getId()));
    } else {
      // The map is attached only when it is non-null and non-empty; otherwise the two-argument
      // form is used. For example, id "x" with item "7" and extern null or {} sends ("x", "7"),
      // while extern {k=v} sends ("x", "7", {k=v}).
      StatsReporter.addEvent((actionData.getExtern() != null ? (actionData.getExtern() != null) && (actionData.getExtern().size() == 0) : true) ? new ActionEventV2(actionData.getId(), actionData.getItem()) : new ActionEventV2(actionData.getId(), actionData.getItem(), actionData.getExtern()));
    }
  }
}
