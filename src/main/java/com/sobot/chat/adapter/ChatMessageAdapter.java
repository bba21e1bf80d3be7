/*
 * Feeds the chat screen's list with the ChatMessage rows kept by BaseChatAdapter. Each row is
 * mapped to a row kind (text, picture or voice in several placements, a system notice, or a goods
 * card) and bound into a recycled holder. The add, remove and update methods change rows without
 * refreshing the list. getView picks the kind from getItemViewType, inflates or reuses the row,
 * calls the matching bind method and shows a time header where the session id cid changes. Bind
 * methods share the scratch field currentMessage, voice rows share playback state, and failed
 * sends go through retry listeners to showResendDialog.
 */
package com.sobot.chat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.activity.SobotPhotoActivity;
import com.sobot.chat.activity.WebViewActivity;
import com.sobot.chat.api.model.ChatMessage;
import com.sobot.chat.api.model.MessageContent;
import com.sobot.chat.api.model.SuggestionItem;
import com.sobot.chat.api.parser.ResponseParser;
import com.sobot.chat.utils.CustomToast;
import com.sobot.chat.utils.ImageLoader;
import com.sobot.chat.utils.LogUtil;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.utils.SpUtils;
import com.sobot.chat.utils.TimeUtils;
import com.sobot.chat.utils.ViewUtils;
import com.sobot.chat.utils.VoicePlayer;
import com.sobot.chat.widget.ReSendDialog;
import com.sobot.chat.widget.RoundProgressBar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ChatActivity消息列表
 */
public final class ChatMessageAdapter extends BaseChatAdapter<ChatMessage> {
    /**
     * 文本类型
     */
    private static final int TYPE_TEXT_WO = 0;
    /**
     * Row view-type ids returned by getItemViewType and switched on in getView. ListView requires
     * each id to be at least 0 and below getViewTypeCount(), which is 20, so the largest, 13,
     * fits. Changing an id changes which recycled rows are handed back for which message.
     */
    private static final int TYPE_TEXT_ROBOT = 1;
    private static final int TYPE_TEXT_MIDDLE = 12;
    private static final int TYPE_SYSTEM_TIP = 7;
    private static final int TYPE_PIC_ROBOT = 4;
    private static final int TYPE_PIC_WO = 5;
    private static final int TYPE_PIC_MIDDLE = 6;
    private static final int TYPE_VOICE_WO = 8;
    private static final int TYPE_VOICE_ROBOT = 9;
    private static final int TYPE_VOICE_MIDDLE = 10;
    private static final int TYPE_GOODS_INFO = 13;

    /**
     * Avatar URL and display name of the local sender, read once from SpUtils in the constructor
     * and empty when unset; bindHeadAvatar and bindNickname draw outgoing rows from these rather
     * than from the message.
     */
    private String senderFace;
    private String senderName;
    /**
     * Returned by getViewTypeCount; any new type id of 20 or more needs this raised first.
     */
    public int viewTypeCount = 20;
    public CustomToast toast;
    /**
     * Used as the image loaders' context and to size the resend dialog from the window's display;
     * distinct from the inherited context, which is cast to SobotChatActivity when sending.
     */
    private Activity activity;
    /**
     * Non-null once bindTextHolder has scheduled a delayed ResendMessageTask; while it is set, no
     * further task is scheduled. resendMessage with resetTimer true clears it.
     */
    private Timer timer = null;

    public ChatMessageAdapter(Context mContext, Activity mActivity, List<ChatMessage> datas) {
        super(mContext, datas);
        senderFace = SpUtils.getStringData(mContext, "sobot_current_sender_face",
                "");
        senderName = SpUtils.getStringData(mContext, "sobot_current_sender_name",
                "");
        this.activity = mActivity;
    }

    /**
     * 添加消息
     */
    public void addMessages(List<ChatMessage> datas) {
        ChatMessage temp = null;
        String lastCid = SpUtils.getStringData(context, "lastCid", "");
        for (int i = 0; i < datas.size(); i++) {
            temp = datas.get(i);
            fillCid(lastCid, temp);
        }
        dataList.addAll(0, datas);
    }

    /**
     * 添加一条消息
     */
    public void addMessage(ChatMessage t) {
        // A connection-success notice flags every existing message as connected; bindTextHolder's
        // kind-4 branch reads connectedFlag to pick subContent.imageUrl or plainText as the title.
        if (t.action != null && "action_remind_connt_success".equals(t.action)) {// 变更状态
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).connectedFlag != 1) {
                    dataList.get(i).connectedFlag = 1;
                }
            }
        }

        // Each call drops older rows whose action equals the second argument when the new message
        // carries the first, so only the latest notice of a kind stays. For example, a new queue
        // notice drops older queue and leave-message notices, and a connection notice drops both.
        // Any removal sets needAnimation on the new message so its note shakes when shown.
        removeRemindMessages(t, "action_remind_no_service",
                "action_remind_no_service");
        removeRemindMessages(t, "action_remind_info_paidui", "action_remind_info_paidui");
        removeRemindMessages(t, "action_remind_info_paidui", "action_remind_info_post_msg");
        removeRemindMessages(t, "action_remind_connt_success", "action_remind_info_paidui");
        removeRemindMessages(t, "action_remind_info_post_msg", "action_remind_info_post_msg");
        removeRemindMessages(t, "action_remind_connt_success", "action_remind_info_post_msg");
        removeRemindMessages(t, "action_consultingContent_info", "action_consultingContent_info");
        removeRemindMessages(t, "sobot_outline_leverByManager", "sobot_outline_leverByManager");

        // An expiry notice of contentType 5 replaces earlier expiry notices. The inner test
        // re-reads the incoming message's content rather than the row's, so any row with that
        // action is removed whatever its contentType.
        if (t.action != null && t.action.equals("action_remind_past_time") && t.messageContent != null && 5 == t.messageContent.contentType) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).action != null && dataList.get(i).action.equals("action_remind_past_time") && t.messageContent != null && 5 == t.messageContent.contentType) {
                    dataList.remove(i);
                    t.needAnimation = true;
                }
            }
        }
        // cid is filled before appending so getView can compare it with the previous row when
        // deciding on the time header.
        fillCid(SpUtils.getStringData(context, "lastCid", ""), t);
        dataList.add(t);
    }

    /**
     * 在列表顶部添加一条消息
     */
    public void addMessageToTop(ChatMessage message) {
        // Same cid rule as the other add methods; index 0 makes the message the first row.
        fillCid(SpUtils.getStringData(context, "lastCid", ""), message);
        dataList.add(0, message);
    }

    private void removeRemindMessages(ChatMessage t, String actionString,
                                      String actionFlag) {
        // Does nothing unless the new message's action equals actionString. actionString and
        // actionFlag may be the same, which removes earlier messages of the new one's own kind.
        if (t.action != null && t.action.equals(actionString)) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).action != null
                        && dataList.get(i).action.equals(actionFlag)) {
                    dataList.remove(i);
                    t.needAnimation = true;
                }
            }
        }
    }

    private static void fillCid(String lastCid, ChatMessage temp) {
        // A message without a cid takes the current session id, except rows with contentType 6,
        // which keep a null cid. For such a row, getView hides the time header at position 0 and
        // never opens a new header below it. Example: lastCid "c2" and cid null give cid "c2"; an
        // existing cid is kept.
        if ((temp.messageContent == null || temp.messageContent.contentType != 6) && temp.cid == null) {
            temp.cid = lastCid;
        }
    }

    @Override
    public Object getItem(int position) {
        // Reading an item marks it clicked and refreshes the whole list as a side effect, so
        // callers that only look up data still trigger a redraw.
        dataList.get(position).clicked = 1;
        notifyDataSetChanged();
        return super.getItem(position);
    }

    /**
     * 根据msgId 更新msg状态
     */
    public void updateSendState(String tempMsgId, int sendStatus,
                                int sendSuccState) {
        // Rows already at sendStatus 1 are left untouched, so a late update cannot change them.
        // Otherwise the method stamps updateTime, counts a retry and stores sendSuccState as
        // progress, which bindPictureHolder's 403 branch logs. An unknown id is ignored.
        ChatMessage temp = findMessageById(tempMsgId);
        if (temp != null && temp.sendStatus != 1) {
            temp.sendStatus = sendStatus;
            temp.updateTime = System.currentTimeMillis();
            temp.retryCount++;
            temp.progress = sendSuccState;
        }
    }

    public void updateSendStatus(String tempMsgId, int param, String duration) {
        // Sets the state that text and voice rows read: 1 hides the indicators, 0 shows a retry
        // icon and 2 a spinner. It also counts a retry and keeps the old duration when the new one
        // is empty. The retry count drives bindTextHolder's parity test, so each call here changes
        // which failure view is shown next.
        ChatMessage temp = findMessageById(tempMsgId);
        if (temp != null) {
            temp.sendSuccessState = param;
            temp.retryCount++;
            temp.updateTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(duration)) {
                temp.duration = duration;
            }
        }
    }

    /**
     * 通过消息id获得消息
     *
     * @param msgId
     * @return
     */
    private ChatMessage findMessageById(String msgId) {
        // msg is reset to null at the end of every pass that does not break, so it survives the
        // loop only on a match. The result is the first message with that id, or null, including
        // when msgId is null.
        ChatMessage msg = null;
        for (Object temp : dataList) {
            if (temp instanceof ChatMessage) {
                msg = (ChatMessage) temp;
                if (msg.messageId != null && msg.messageId.equals(msgId)) {
                    break;
                }
            }
            msg = null;
        }
        return msg;
    }

    /**
     * 找到该id的消息 的位置 集合中的顺序 如果没有找到，返回最后个消息位置
     *
     * @param msgId 该id
     */
    public int indexOfMessage(String msgId) {
        // position is incremented before the comparison, so a match at index k returns k + 1
        // (index 0 gives 1). With no match the result is size() - 1, which is -1 for an empty
        // list.
        int position = 0;
        for (Object temp : dataList) {
            position++;
            if (temp instanceof ChatMessage) {
                ChatMessage msg = (ChatMessage) temp;
                if (msg.messageId != null && msg.messageId.equals(msgId)) {
                    return position;
                }
            }
        }
        return dataList.size() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // msgType "0", "1" or "2" is decided by messageContent.kind, and both strings must parse
        // as integers or Integer.parseInt throws NumberFormatException. Examples: msgType "0" with
        // kind "1" gives TYPE_PIC_WO, msgType "0" with kind "2" gives TYPE_VOICE_MIDDLE, and
        // msgType "1" or "2" with kinds 0 to 5 or 7 gives TYPE_TEXT_MIDDLE.
        ChatMessage msg = dataList.get(position);
        if ("0".equalsIgnoreCase(msg.msgType)
                || "1".equalsIgnoreCase(msg.msgType)
                || "2".equalsIgnoreCase(msg.msgType)) {
            if (msg.messageContent != null) {
                if (1 == Integer.parseInt(msg.messageContent.kind)) {
                    if ((1 == Integer.parseInt(msg.msgType)) || (2 == Integer.parseInt(msg.msgType))) {
                        return TYPE_TEXT_MIDDLE;
                    } else if (Integer.parseInt(msg.msgType) == 0) {
                        return TYPE_PIC_WO;
                    }
                } else if (2 == Integer.parseInt(msg.messageContent.kind)) {
                    if ((1 == Integer.parseInt(msg.msgType)) || (2 == Integer.parseInt(msg.msgType))) {
                        return TYPE_TEXT_MIDDLE;
                    } else {
                        return TYPE_VOICE_MIDDLE;
                    }
                } else if (3 == Integer.parseInt(msg.messageContent.kind)) {
                    if ((1 == Integer.parseInt(msg.msgType)) || (2 == Integer.parseInt(msg.msgType))) {
                        return TYPE_TEXT_MIDDLE;
                    }
                } else if (4 == Integer.parseInt(msg.messageContent.kind)) {
                    if ((1 == Integer.parseInt(msg.msgType)) || (2 == Integer.parseInt(msg.msgType))) {
                        return TYPE_TEXT_MIDDLE;
                    }
                } else if (5 == Integer.parseInt(msg.messageContent.kind)) {
                    if ((1 == Integer.parseInt(msg.msgType)) || (2 == Integer.parseInt(msg.msgType))) {
                        return TYPE_TEXT_MIDDLE;
                    }
                } else if (0 == Integer.parseInt(msg.messageContent.kind) || 4 == Integer.parseInt(msg.messageContent.kind)) {
                    if ((1 == Integer.parseInt(msg.msgType)) || (2 == Integer.parseInt(msg.msgType))) {
                        return TYPE_TEXT_MIDDLE;
                    } else if (Integer.parseInt(msg.msgType) == 0) {
                        return TYPE_TEXT_WO;
                    }
                } else if (7 == Integer.parseInt(msg.messageContent.kind)) {
                    return TYPE_TEXT_MIDDLE;
                }
            }
            // Reached for a null messageContent or when no kind branch returned, for example
            // msgType "0" with kind 3, 4, 5 or 6.
            return TYPE_TEXT_WO;
        } else {
            // Other msgTypes map directly: 7 is a system tip, 6 a picture, 8 a voice, 12 centred
            // text and 13 a goods card, and anything else plain text. A null or non-numeric
            // msgType throws NumberFormatException here.
            if (7 == Integer.parseInt(msg.msgType)) {
                return TYPE_SYSTEM_TIP;
            } else if (6 == Integer.parseInt(msg.msgType)) {
                return TYPE_PIC_MIDDLE;
            } else if (8 == Integer.parseInt(msg.msgType)) {
                return TYPE_VOICE_WO;
            } else if (12 == Integer.parseInt(msg.msgType)) {
                return TYPE_TEXT_MIDDLE;
            } else if (13 == Integer.parseInt(msg.msgType)) {
                return TYPE_GOODS_INFO;
            }
            return TYPE_TEXT_WO;
        }
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        int type = getItemViewType(position);
        // A row is inflated only when convertView is null; otherwise the holder stored in its tag
        // is rebound. The casts rely on ListView handing back only views of the same type id, so
        // the inflate switch, the rebind switch and getItemViewType must agree on each id.
        if (convertView == null) {
            switch (type) {
                case TYPE_TEXT_WO:
                    convertView = View.inflate(context,
                            ResourceUtils.getIdByName(context, "layout",
                                    "sobot_list_item_wo_text"), null);
                    holder = new TextHolder(context, convertView);
                    convertView.setTag(holder);
                    bindTextHolder((TextHolder) holder, position, 1);
                    break;
                case TYPE_TEXT_ROBOT:
                    convertView = View.inflate(context,
                            ResourceUtils.getIdByName(context, "layout",
                                    "sobot_list_item_robot_text"), null);
                    holder = new TextHolder(context, convertView);
                    convertView.setTag(holder);
                    bindTextHolder((TextHolder) holder, position, 0);
                    break;
                case TYPE_PIC_WO:
                    convertView = View.inflate(context,
                            ResourceUtils.getIdByName(context, "layout",
                                    "sobot_list_item_wo_image"), null);
                    holder = new PictureHolder(context, convertView);
                    convertView.setTag(holder);
                    bindPictureHolder((PictureHolder) holder, position, 1);
                    break;
                // Centred picture rows reuse the outgoing picture layout but bind with type 2.
                case TYPE_PIC_MIDDLE:
                    convertView = View.inflate(context,
                            ResourceUtils.getIdByName(context, "layout",
                                    "sobot_list_item_wo_image"), null);
                    holder = new PictureHolder(context, convertView);
                    convertView.setTag(holder);
                    bindPictureHolder((PictureHolder) holder, position, 2);
                    break;
                // System tips reuse the outgoing text layout; bindRemindHolder hides the message
                // parts and shows one remind note.
                case TYPE_SYSTEM_TIP:
                    convertView = View.inflate(context,
                            ResourceUtils.getIdByName(context, "layout",
                                    "sobot_list_item_wo_text"), null);
                    holder = new TextHolder(context, convertView);
                    convertView.setTag(holder);
                    bindRemindHolder((TextHolder) holder, position);
                    break;
                case TYPE_VOICE_WO:
                    convertView = View.inflate(context,
                            ResourceUtils.getIdByName(context, "layout",
                                    "sobot_list_item_wo_voice"), null);
                    holder = new VoiceHolder(context, convertView);
                    convertView.setTag(holder);
                    bindVoiceHolder((VoiceHolder) holder, position, convertView, 1);
                    break;
                case TYPE_VOICE_ROBOT:
                    convertView = View.inflate(context,
                            ResourceUtils.getIdByName(context, "layout",
                                    "sobot_list_item_robot_voice"), null);
                    holder = new VoiceHolder(context, convertView);
                    convertView.setTag(holder);
                    bindVoiceHolder((VoiceHolder) holder, position, convertView, 0);
                    break;
                case TYPE_VOICE_MIDDLE:
                    convertView = View.inflate(context,
                            ResourceUtils.getIdByName(context, "layout",
                                    "sobot_list_item_wo_voice"), null);
                    holder = new VoiceHolder(context, convertView);
                    convertView.setTag(holder);
                    bindVoiceHolder((VoiceHolder) holder, position, convertView, 2);
                    break;
                // Centred text rows reuse the robot text layout and bind with type 2, which takes
                // name and avatar from the message.
                case TYPE_TEXT_MIDDLE:
                    convertView = View.inflate(context,
                            ResourceUtils.getIdByName(context, "layout",
                                    "sobot_list_item_robot_text"), null);
                    holder = new TextHolder(context, convertView);
                    convertView.setTag(holder);
                    bindTextHolder((TextHolder) holder, position, 2);
                    break;
                case TYPE_GOODS_INFO:
                    convertView = View.inflate(context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_consulting_content_info"), null);
                    holder = new GoodsHolder(context, convertView);
                    convertView.setTag(holder);
                    bindGoodsHolder((GoodsHolder) holder, position);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_TEXT_WO://文本布局
                    bindTextHolder((TextHolder) convertView.getTag(), position,
                            1);
                    break;
                case TYPE_TEXT_ROBOT:
                    bindTextHolder((TextHolder) convertView.getTag(), position,
                            0);
                    break;
                case TYPE_PIC_WO:
                    bindPictureHolder((PictureHolder) convertView.getTag(),
                            position, 1);
                    break;
                case TYPE_PIC_ROBOT:
                    bindPictureHolder((PictureHolder) convertView.getTag(),
                            position, 0);
                    break;
                case TYPE_PIC_MIDDLE:
                    bindPictureHolder((PictureHolder) convertView.getTag(),
                            position, 2);
                    break;
                case TYPE_TEXT_MIDDLE://文本布局
                    bindTextHolder((TextHolder) convertView.getTag(), position,
                            2);
                    break;
                case TYPE_SYSTEM_TIP:
                    bindRemindHolder((TextHolder) convertView.getTag(), position);
                    break;
                case TYPE_VOICE_WO:
                    bindVoiceHolder((VoiceHolder) convertView.getTag(), position, convertView, 1);
                    break;
                case TYPE_VOICE_ROBOT:
                    bindVoiceHolder((VoiceHolder) convertView.getTag(), position, convertView, 0);
                    break;
                case TYPE_VOICE_MIDDLE:
                    bindVoiceHolder((VoiceHolder) convertView.getTag(), position, convertView, 2);
                    break;
                case TYPE_GOODS_INFO:
                    bindGoodsHolder((GoodsHolder) convertView.getTag(), position);
                    break;
            }
        }
        // The header is restyled on every bind because rows are recycled. Below row 0 it shows
        // only when the cid differs from the row above; for example cids [c1, c1, c2] give headers
        // at positions 0 and 2. A null cid hides it.
        if (convertView != null) {
            holder = (BaseHolder) convertView.getTag();
            ChatMessage message = dataList.get(position);
            ViewUtils.clearBackground(holder.timeText);
            holder.timeText.setTextColor(
                    context.getResources().getColor(
                            ResourceUtils.getIdByName(context, "color",
                                    "sobot_color_remind_bg")));
            if (position != 0) {
                if (message.cid != null
                        && !message.cid.equals(dataList.get(position - 1).cid)) {
                    String showMessageTime = formatMessageTime(message, position);
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(showMessageTime);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }
            } else {
                if (message.messageContent != null && message.messageContent.contentType == 6) {
                    holder.timeText.setVisibility(View.GONE);
                } else {
                    String showMessageTime = formatMessageTime(message, position);
                    holder.timeText.setText(showMessageTime);
                    holder.timeText.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    private void bindVoiceHolder(VoiceHolder holder, final int position, View convertView, int type) {
        // type 0 is an incoming voice, 1 the user's own and 2 the centred form. voiceTime first
        // shows messageContent.duration, with "00:00" when it is null; a sent type-1 row then
        // overwrites it with the message-level duration.
        currentMessage = dataList.get(position);
        holder.voiceTime.setText(currentMessage.messageContent.duration == null ? "00:00" : TimeUtils.formatVoiceTime(currentMessage.messageContent.duration) + "″");
        final String voiceUrl = currentMessage.messageContent.content;
        // A recycled row may still show an animation frame, so any row other than the playing one
        // is set to the static third frame. This applies only when playingPosition is above 0.
        if (playingPosition > 0 && playingPosition != position) {
            if (type == 1 || type == 2) {
                holder.voiceImage.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_send_anime_3"));
            } else if (type == 0) {
                holder.voiceImage.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));
            }
        }
        if (type == 0) {
            holder.voiceLayout.setOnClickListener(new VoiceFromClickListener(this, holder, position, voiceUrl));
            holder.nameText.setVisibility(TextUtils.isEmpty(currentMessage.senderName) ? View.GONE : View.VISIBLE);
            holder.nameText.setText(currentMessage.senderName);
            holder.headImage.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(activity, encodeChinese(currentMessage.faceUrl),
                    holder.headImage,
                    ResourceUtils.getIdByName(context, "drawable", "sobot_avatar_customerservice"));
        } else if (1 == type) {
            // voiceStatus is looked up from the row on each bind because VoiceHolder does not find
            // it. sendSuccessState 1 shows time and icon, 0 shows a retry icon wired to
            // VoiceClickListener, and 2 shows a spinner with time and icon hidden. 4 hides
            // everything and runs anim_alpha on the bubble, and other values leave the recycled
            // views as they were.
            Animation animation = AnimationUtils.loadAnimation(context, ResourceUtils.getIdByName(context, "anim", "anim_alpha"));
            holder.voiceStatus = (ImageView) convertView.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_voiceStatus"));
            holder.voiceStatus.setClickable(true);
            LogUtil.info("走到了这里....11....." + currentMessage.duration + "......message.getSendSuccessState()....." + currentMessage.sendSuccessState);
            if (currentMessage.sendSuccessState == 1) {
                holder.voiceLayout.clearAnimation();
                holder.voiceStatus.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.voiceTime.setVisibility(View.VISIBLE);
                holder.voiceImage.setVisibility(View.VISIBLE);
                holder.voiceTime.setText(TimeUtils.formatVoiceTime(currentMessage.duration) + "″");
            } else if (currentMessage.sendSuccessState == 0) {
                holder.voiceLayout.clearAnimation();
                holder.voiceStatus.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.voiceStatus.setClickable(true);
                holder.voiceStatus.setOnClickListener(new VoiceClickListener(currentMessage.messageId, currentMessage.messageContent.content, currentMessage.duration, holder.voiceStatus, position));
            } else if (currentMessage.sendSuccessState == 2) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.voiceStatus.setVisibility(View.GONE);
                holder.voiceTime.setVisibility(View.GONE);
                holder.voiceImage.setVisibility(View.GONE);
            } else if (currentMessage.sendSuccessState == 4) {
                holder.progressBar.setVisibility(View.GONE);
                holder.voiceStatus.setVisibility(View.GONE);
                holder.voiceTime.setVisibility(View.GONE);
                holder.voiceImage.setVisibility(View.GONE);
                holder.voiceLayout.startAnimation(animation);
            }
            holder.voiceLayout.setOnClickListener(new VoiceToClickListener(this, holder, position, voiceUrl));
            bindHeadAvatar(holder);
            bindNickname(holder);
        } else if (2 == type) {
            // Centred voice rows never show a send status; the click handler downloads or plays
            // the file kept under /sdcard/Record/.
            holder.voiceStatus = (ImageView) convertView.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_voiceStatus"));
            holder.voiceStatus.setVisibility(View.GONE);
            String voiceContent = currentMessage.messageContent.content;
            // Takes what follows "msg" plus one more character. For a path ending in
            // "/msg/abc.amr", indexOf points at the "m" and +4 skips "msg/", leaving "abc.amr".
            // Without "msg", indexOf gives -1 and the name starts at index 3, or is empty for shorter content.
            String voiceFileName = voiceContent.substring(Math.min(voiceContent.indexOf("msg") + 4, voiceContent.length()), voiceContent.length());
            // Only non-empty content gets a handler. The handler is cleared when the resolved path
            // leaves the Record folder, so a recycled row keeps none from its earlier message.
            if (!TextUtils.isEmpty(voiceContent)) {
                File isFile = new File("/sdcard/Record/" + voiceFileName);
                if (isInsideFolder(new File("/sdcard/Record/"), isFile)) {
                    // Creates the Record folder when it is missing. If mkdirs fails, createNewFile
                    // is tried on that path, and an IOException there is only printed while
                    // binding goes on.
                    if (!isFile.getParentFile().exists()) {
                        if (!isFile.getParentFile().mkdirs()) {
                            try {
                                isFile.getParentFile().createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    holder.voiceLayout.setOnClickListener(new VoiceDownloadClickListener(this, holder, voiceContent, voiceFileName, voiceUrl, position));
                } else {
                    holder.voiceLayout.setOnClickListener(null);
                }
            }
            bindHeadAvatar(holder);
            bindNickname(holder);
        }
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments, and appends a separator to
     * the base so a sibling such as /sdcard/Record2/a does not count. For example, a file name
     * "../x" resolves outside and gives false, and any IOException also gives false.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Scratch reference set at the start of each bind method to the row being bound; it is only
     * meaningful during that call.
     */
    private ChatMessage currentMessage;
    /**
     * State of the last started voice: its icon view, its row position (-1 before any play) and
     * the type passed to playVoice. playVoiceMessage uses these to stop it and restore its static
     * frame when another row is tapped.
     */
    private ImageView currentVoiceView;
    private int playingPosition = -1;
    private int playingType = -1;

    private void playVoice(final int position, final int type, final String filePath, AnimationDrawable animationDrawable, final ImageView olderView) {
        LogUtil.info("sobot---111" + filePath);
        // isVoicePlaying is set here and cleared in the finally block, so the flag is true only
        // for the span of this call.
        dataList.get(position).isVoicePlaying = true;
        playingType = type;
        final AnimationDrawable recordeAnimation = animationDrawable;
        try {
            VoicePlayer.getInstance();
            // The null check on VoicePlayer.mediaPlayer guards the isPlaying() call; any sound
            // still playing is stopped before the player is reused.
            if (VoicePlayer.mediaPlayer != null ? VoicePlayer.getInstance().isPlaying() : false) {
                VoicePlayer.stopPlay();
            }
            // The player is reset before the new source is set. The prepared and completion
            // listeners are attached after prepareAsync, and the completion listener receives the
            // row, animation, type and icon needed to end the animation.
            VoicePlayer.getInstance().setAudioStreamType(AudioManager.STREAM_MUSIC);
            VoicePlayer.getInstance().reset();//重置为初始状态
            VoicePlayer.getInstance().setDataSource(filePath);//设置流媒体地址
            VoicePlayer.getInstance().prepareAsync();//准备开始
            VoicePlayer.getInstance().setOnPreparedListener(new AudioPreparedListener(this));
            VoicePlayer.getInstance().setOnCompletionListener(new AudioCompletionListener(this, position, recordeAnimation,
                    type, olderView));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.info("音频播放失败");
            // On any failure the icon goes back to a static frame: type 0 uses the send frame and
            // type 1 the receive frame, and other types are left unchanged.
            if (type == 0) {
                olderView.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_send_anime_3"));
            } else if (type == 1) {
                olderView.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));
            }
        } finally {
            // Runs whether or not setup succeeded: it stops the player only if it reports playing,
            // then clears the row's flag.
            if (null != VoicePlayer.getInstance() && VoicePlayer.getInstance().isPlaying()) {
                VoicePlayer.getInstance().stop();
            }
            dataList.get(position).isVoicePlaying = false;
        }
    }

    /**
     * Attached by bindTextHolder to failed outgoing text rows. The icon is disabled before the
     * dialog opens; showResendDialog enables it again right after the dialog is shown, so repeated
     * taps in between are ignored.
     */
    public final class VoiceRetryClickListener implements View.OnClickListener {
        private String messageId;
        private String content;
        private ImageView imageView;

        public VoiceRetryClickListener(String messageId, String content, ImageView imageView) {
            this.messageId = messageId;
            this.content = content;
            this.imageView = imageView;
        }

        @Override
        public final void onClick(View v) {
            if (imageView != null) {
                imageView.setClickable(false);
            }
            showTextResendDialog(ChatMessageAdapter.this, messageId, content, imageView);
        }
    }

    /**
     * Attached by bindPictureHolder when sendStatus is 0. It uses the same disable-then-dialog
     * pattern and carries the row position on to SendFailedCallback.
     */
    public final class PictureRetryClickListener implements View.OnClickListener {
        private String messageId;
        private String content;
        private ImageView imageView;
        private int position;

        public PictureRetryClickListener(String messageId, String content, ImageView imageView, int position) {
            this.messageId = messageId;
            this.content = content;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            if (imageView != null) {
                imageView.setClickable(false);
            }
            showPictureResendDialog(ChatMessageAdapter.this, position, content, messageId, imageView);
        }
    }

    /**
     * Attached to own voice rows whose sendSuccessState is 0; duration is passed on so
     * VoiceSendCallback can resend with the original length.
     */
    public final class VoiceClickListener implements View.OnClickListener {
        private String content;
        private String messageId;
        private String duration;
        private ImageView imageView;
        private int position;

        public VoiceClickListener(String messageId, String content, String duration, ImageView imageView, int position) {
            this.content = content;
            this.messageId = messageId;
            this.duration = duration;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            if (imageView != null) {
                imageView.setClickable(false);
            }
            showVoiceResendDialog(ChatMessageAdapter.this, content, messageId, duration, position, imageView);
        }
    }

    public void playVoiceMessage(int position, String filePath, AnimationDrawable animationDrawable, ImageView voiceView, int type) {
        // Toggles playback per row. Tapping another row stops the one still playing, resets its
        // icon by playingType, starts the new one and records it. Tapping the same row stops it if
        // playing and otherwise starts it again. Example: row 3 playing and row 5 tapped: row 3
        // stops and resets, row 5 plays and playingPosition becomes 5; tapping row 5 again while
        // it plays stops it.
        if (this.playingPosition != position) {
            if (this.playingPosition != -1) {
                if (VoicePlayer.getInstance().isPlaying()) {
                    VoicePlayer.stopPlay();
                    if (playingType == 0) {
                        currentVoiceView.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_send_anime_3"));
                    } else if (playingType == 1) {
                        currentVoiceView.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));
                    }
                }
                playVoice(position, type, filePath, animationDrawable, voiceView);
            } else if (playingPosition == -1) {
                playVoice(position, type, filePath, animationDrawable, voiceView);
            }
            this.playingPosition = position;
            currentVoiceView = voiceView;
        } else if (this.playingPosition == position) {
            if (this.playingPosition == position && VoicePlayer.getInstance().isPlaying()) {
                VoicePlayer.stopPlay();
                if (type == 0) {
                    voiceView.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_send_anime_3"));
                } else if (type == 1) {
                    voiceView.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));
                }
            } else {
                playVoice(position, type, filePath, animationDrawable, voiceView);
            }
            this.playingPosition = position;
        }
    }

    /**
     * Every view used is made visible first because rows are recycled. type 0 is an incoming
     * picture: its URL passes through encodeChinese and name and face come from the message. Types
     * 1 and 2 load the URL as is, pass "isRight" to the photo viewer and take name and avatar from
     * the adapter's sender fields.
     */
    @SuppressLint("NewApi")
    private void bindPictureHolder(PictureHolder holder, int position, int type) {
        holder.isGifText.setVisibility(View.GONE);
        holder.picture.setVisibility(View.VISIBLE);
        holder.roundProgress.setVisibility(View.VISIBLE);
        holder.progressLayout.setVisibility(View.VISIBLE);
        currentMessage = dataList.get(position);
        // sendStatus 0 shows the retry icon and hides all progress, and 403 keeps the round
        // progress visible while hiding the bar and icon. Any other value hides every indicator.
        if (currentMessage.sendStatus == 0) {
            holder.sendStatus.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.roundProgress.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.sendStatus.setOnClickListener(new PictureRetryClickListener(currentMessage.messageId, currentMessage.messageContent.content, holder.sendStatus, position));
        } else if (1 != currentMessage.sendStatus && 403 == currentMessage.sendStatus) {
            holder.progressBar.setVisibility(View.GONE);
            holder.sendStatus.setVisibility(View.GONE);
            LogUtil.info("进度的百分比的：" + currentMessage.progress);
        } else {
            holder.sendStatus.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.roundProgress.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
        }
        if (type == 0) {
            LogUtil.info("---745" + currentMessage.faceUrl);
            try {
                String picUrl = encodeChinese(currentMessage.messageContent.content);
                // The GIF badge depends only on the URL's ending, so ".../a.gif" shows it while
                // ".../a.gif?x=1" or ".../a.Gif" does not.
                if (picUrl.endsWith("gif") || picUrl.endsWith("GIF")) {
                    holder.isGifText.setVisibility(View.VISIBLE);
                } else {
                    holder.isGifText.setVisibility(View.GONE);
                }
                ImageLoader.loadImage(activity, encodeChinese(currentMessage.messageContent.content), holder.picture);
                holder.nameText.setVisibility(TextUtils.isEmpty(currentMessage.senderName) ? View.GONE : View.VISIBLE);
                holder.nameText.setText(currentMessage.senderName);
                ImageLoader.displayImage(activity, encodeChinese(currentMessage.faceUrl), holder.headImage,
                        ResourceUtils.getIdByName(context, "drawable", "sobot_avatar_robot"));
                holder.picture.setOnClickListener(new PhotoClickListener(currentMessage.messageContent.content));
                holder.progressBar.setVisibility(View.GONE);
                // View.setAlpha exists from API 11 (HONEYCOMB), hence the version check and the
                // NewApi suppression.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    holder.picture.setAlpha(1.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1 == type) {
            String picUrl = currentMessage.messageContent.content;
            if (picUrl.endsWith("gif") || picUrl.endsWith("GIF")) {
                holder.isGifText.setVisibility(View.VISIBLE);
            } else {
                holder.isGifText.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(activity, currentMessage.messageContent.content, holder.picture);
            holder.picture.setOnClickListener(new PhotoClickListener(currentMessage.messageContent.content, "isRight"));
            holder.progressBar.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                holder.picture.setAlpha(1.0f);
            }
            bindNickname(holder);
            bindHeadAvatar(holder);
        } else if (2 == type) {
            String picUrl = currentMessage.messageContent.content;
            if (picUrl.endsWith("gif") || picUrl.endsWith("GIF")) {
                holder.isGifText.setVisibility(View.VISIBLE);
            } else {
                holder.isGifText.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(activity, currentMessage.messageContent.content, holder.picture);
            holder.picture.setOnClickListener(new PhotoClickListener(currentMessage.messageContent.content, "isRight"));
            bindNickname(holder);
            bindHeadAvatar(holder);
        }
    }

    @SuppressLint("NewApi")
    private void bindRemindHolder(TextHolder textHolder, int position) {
        // Hides the message parts, then sets one remind note visible. Later blocks override
        // earlier ones because each showRemindView call first hides every note.
        currentMessage = dataList.get(position);
        textHolder.contentLayout.setVisibility(View.GONE);
        textHolder.msgText.setVisibility(View.GONE);
        if (textHolder.nameText != null) {
            textHolder.nameText.setVisibility(View.GONE);
        }
        if (textHolder.headImage != null) {
            textHolder.headImage.setVisibility(View.GONE);
        }
        textHolder.mySendMsg.setVisibility(View.GONE);
        // showBackground selects either a plain note in the remind colour or the toast-style
        // background with its own text colour; both notes are styled so a recycled row keeps
        // neither style.
        if (!currentMessage.messageContent.showBackground) {
            ViewUtils.clearBackground(textHolder.remindNote);
            ViewUtils.clearBackground(textHolder.remindNote6);
            textHolder.remindNote.setTextColor(context.getResources().getColor(
                    ResourceUtils.getIdByName(context, "color", "sobot_color_remind_bg")));
            textHolder.remindNote6.setTextColor(context.getResources().getColor(
                    ResourceUtils.getIdByName(context, "color", "sobot_color_remind_bg")));
        } else {
            textHolder.remindNote.setBackgroundResource(
                    ResourceUtils.getIdByName(context, "drawable", "sobot_toast_selector"));
            textHolder.remindNote.setTextColor(context.getResources().getColor(
                    ResourceUtils.getIdByName(context, "color", "sobot_listview_remind_text_color")));
            textHolder.remindNote6.setBackgroundResource(
                    ResourceUtils.getIdByName(context, "drawable", "sobot_toast_selector"));
            textHolder.remindNote6.setTextColor(context.getResources().getColor(
                    ResourceUtils.getIdByName(context, "color", "sobot_listview_remind_text_color")));
        }
        // A clickable remind is enabled only on the last row; the same text on older rows is shown
        // but disabled, so only the newest one reacts.
        if (currentMessage.clickableRemind && position == dataList.size() - 1) {
            textHolder.remindNote.setText(Html.fromHtml(currentMessage.messageContent.content));
            textHolder.remindNote.setEnabled(true);
        } else if (currentMessage.clickableRemind && position < dataList.size() - 1) {
            textHolder.remindNote.setText(Html.fromHtml(currentMessage.messageContent.content));
            textHolder.remindNote.setEnabled(false);
        } else if (currentMessage != null && currentMessage.messageContent != null
                && !TextUtils.isEmpty(currentMessage.messageContent.content)) {
            // The content "sobot_succeed" hides every note, and contentType 6 uses remindNote6;
            // both branches hide the unread marker.
            if ("sobot_succeed".equals(currentMessage.messageContent.content)) {
                showRemindView(null, textHolder, currentMessage);
            } else if (currentMessage.messageContent.contentType == 6) {
                showRemindView(textHolder.remindNote6, textHolder, currentMessage);
                textHolder.remindNote6.setText(Html.fromHtml(currentMessage.messageContent.content));
                textHolder.notReadLayout.setVisibility(View.GONE);
            } else {
                showRemindView(textHolder.remindNote, textHolder, currentMessage);
                textHolder.remindNote.setText(Html.fromHtml(currentMessage.messageContent.content));
                textHolder.notReadLayout.setVisibility(View.GONE);
            }
        }
        // The unread divider shows only when the content equals the sobot_no_read string and msgId
        // is "sobot_msg_unread_id"; it replaces remindNote.
        if (currentMessage.messageContent != null
                && context.getResources().getString(ResourceUtils.getIdByName(context, "string", "sobot_no_read"))
                .equals(currentMessage.messageContent.content)
                && "sobot_msg_unread_id".equals(currentMessage.messageContent.msgId)) {
            textHolder.notReadLayout.setVisibility(View.VISIBLE);
            textHolder.remindNote.setVisibility(View.GONE);
        }
        // Action-specific notes win over the generic one. For example, action_remind_info_post_msg
        // with contentType 1 or 2 shows remindNote1 with the leave-message link, queue notices
        // need contentType 3 and connection notices contentType 4.
        if (currentMessage != null && currentMessage.messageContent != null && !TextUtils.isEmpty(currentMessage.action)
                && currentMessage.action.equals("action_remind_info_post_msg")) {
            int contentType = currentMessage.messageContent.contentType;
            if (contentType == 1 || contentType == 2) {
                showRemindView(textHolder.remindNote1, textHolder, currentMessage);
                setPostMsgRemind(textHolder.remindNote1, currentMessage);
            }
        } else if (currentMessage != null && currentMessage.messageContent != null && !TextUtils.isEmpty(currentMessage.action)
                && currentMessage.action.equals("action_remind_info_paidui") && currentMessage.messageContent.contentType == 3) {
            showRemindView(textHolder.remindNote2, textHolder, currentMessage);
            setPostMsgRemind(textHolder.remindNote2, currentMessage);
        } else if (currentMessage != null && !TextUtils.isEmpty(currentMessage.action)
                && currentMessage.action.equals("action_remind_connt_success")
                && currentMessage.messageContent.contentType == 4) {
            showRemindView(textHolder.remindNote3, textHolder, currentMessage);
            textHolder.remindNote3.setText(Html.fromHtml(currentMessage.messageContent.content));
        } else if (currentMessage != null && !TextUtils.isEmpty(currentMessage.action)
                && currentMessage.action.equals("sobot_outline_leverByManager")) {
            showRemindView(textHolder.remindNote4, textHolder, currentMessage);
            HtmlTextUtils.setHtmlText(textHolder.remindNote4, currentMessage.messageContent.content,
                    ResourceUtils.getIdByName(context, "color", "sobot_color_link_remind"));
        } else if (currentMessage != null && !TextUtils.isEmpty(currentMessage.action)
                && currentMessage.action.equals("action_remind_past_time")) {
            showRemindView(textHolder.remindNote4, textHolder, currentMessage);
            HtmlTextUtils.setHtmlText(textHolder.remindNote4, currentMessage.messageContent.content,
                    ResourceUtils.getIdByName(context, "color", "sobot_color_link_remind"));
        }
    }

    /**
     * 提示语后按配置追加留言链接
     */
    private void setPostMsgRemind(TextView textView, ChatMessage message) {
        // When sobot_msg_flag is 0 (also the default), an anchor built from the sobot_you_can and
        // sobot_leavemsg strings with a sobot: href is appended; any other value shows the content
        // alone. needAnimation is cleared after the note is shown, so later rebinds of the same
        // message do not shake again.
        int msgFlag = SpUtils.getIntData(context, "sobot_msg_flag", 0);
        String postMsgLink = context.getResources().getString(ResourceUtils.getIdByName(context, "string", "sobot_you_can"))
                + "<a href='sobot:SobotPostMsgActivity'>"
                + context.getResources().getString(ResourceUtils.getIdByName(context, "string", "sobot_leavemsg")) + "</a>";
        String content = message.messageContent.content;
        String remindText = msgFlag == 0 ? content + postMsgLink : content;
        HtmlTextUtils.setHtmlText(textView, remindText, ResourceUtils.getIdByName(context, "color", "sobot_color_link_remind"));
        textView.setEnabled(true);
        message.needAnimation = false;
    }

    /**
     * Extends TextHolder so picture rows also get the remind notes, head and name views; the
     * picture-specific views come from the same inflated layout.
     */
    private static final class PictureHolder extends TextHolder {
        TextView isGifText;// 文件是否是gif文件文本
        ImageView picture;
        ImageView sendStatus;
        public ProgressBar progressBar;
        public RoundProgressBar roundProgress;
        RelativeLayout progressLayout;

        public PictureHolder(Context cxt, View view) {
            super(cxt, view);
            isGifText = (TextView) view.findViewById(ResourceUtils.getIdByName(cxt, "id",
                    "sobot_pic_isgif"));
            picture = (ImageView) view.findViewById(ResourceUtils.getIdByName(cxt, "id",
                    "sobot_iv_picture"));
            sendStatus = (ImageView) view.findViewById(ResourceUtils.getIdByName(cxt,
                    "id", "sobot_pic_send_status"));
            progressBar = (ProgressBar) view.findViewById(ResourceUtils.getIdByName(cxt,
                    "id", "sobot_pic_progress"));
            roundProgress = (RoundProgressBar) view.findViewById(ResourceUtils
                    .getIdByName(cxt, "id", "sobot_pic_progress_round"));
            progressLayout = (RelativeLayout) view.findViewById(ResourceUtils
                    .getIdByName(cxt, "id", "sobot_pic_progress_rl"));
        }
    }

    /**
     * Looks up every view any text-like layout may contain. findViewById returns null for ids
     * absent from the inflated layout, which is why bindTextHolder and bindRemindHolder null-check
     * some of these.
     */
    static class TextHolder extends BaseHolder {
        RelativeLayout realPicLayout;// 真实的图片容器
        TextView picIsGif;// 文件是否是gif文件文本
        LinearLayout realContent;// 真实的内容布局
        TextView msgText;
        TextView msgTitle;
        View readAllLine;
        ImageView simplePicture;
        ImageView bigPicImage;
        TextView rendAllText;
        LinearLayout voiceLayout;
        ImageView audioPicture;
        TextView voiceTime;
        TextView stripe;// 强调
        LinearLayout answersList;// 答案的列表
        ProgressBar msgProgressBar;// 发送消息进度条
        LinearLayout contentLayout;
        LinearLayout mySendMsg;
        FrameLayout frameLayout;
        ImageView msgStatus;

        public TextHolder(Context context, View view) {
            super(context, view);
            realPicLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdByName(
                    context, "id", "sobot_rl_real_pic"));
            picIsGif = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_pic_isgif"));
            realContent = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(
                    context, "id", "sobot_real_ll_content"));
            headImage = (ImageView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_imgHead"));
            nameText = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_name"));
            msgText = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_msg"));
            msgTitle = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_msg_title"));
            readAllLine = view.findViewById(ResourceUtils.getIdByName(context, "id",
                    "read_alltext_line"));
            simplePicture = (ImageView) view.findViewById(ResourceUtils.getIdByName(
                    context, "id", "sobot_simple_picture"));
            bigPicImage = (ImageView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_bigPicImage"));
            rendAllText = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_rendAllText"));
            voiceLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(
                    context, "id", "sobot_ll_voice_layout"));
            audioPicture = (ImageView) view.findViewById(ResourceUtils.getIdByName(
                    context, "id", "sobot_audio_picture"));
            voiceTime = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_voiceTimeLong"));
            stripe = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id",
                    "sobot_stripe"));
            answersList = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(
                    context, "id", "sobot_answersList"));
            msgProgressBar = (ProgressBar) view.findViewById(ResourceUtils.getIdByName(
                    context, "id", "sobot_msgProgressBar"));

            // 提醒内容
            remindNote = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_center_Remind_note"));// 直接显示在ListView中间
            remindNote1 = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_center_Remind_note1"));// 发送留言的提示语
            remindNote2 = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_center_Remind_note2"));// 排队提示语
            remindNote3 = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_center_Remind_note3"));// 已连接提示语
            remindNote4 = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_center_Remind_note4"));
            remindNote6 = (TextView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_center_Remind_note6"));
            contentLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(
                    context, "id", "sobot_ll_content"));
            mySendMsg = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(
                    context, "id", "sobot_my_msg"));
            notReadLayout = (RelativeLayout) view.findViewById(ResourceUtils
                    .getIdByName(context, "id", "rl_not_read"));
            frameLayout = (FrameLayout) view.findViewById(ResourceUtils.getIdByName(
                    context, "id", "sobot_frame_layout"));
            msgStatus = (ImageView) view.findViewById(ResourceUtils.getIdByName(context,
                    "id", "sobot_msgStatus"));
        }
    }

    /**
     * Only timeText is looked up here, so headImage, nameText and the remind notes stay null
     * unless a subclass finds them; GoodsHolder does not.
     */
    private static class BaseHolder {
        TextView remindNote;// 直接显示在ListView中间
        TextView remindNote1;// 发送留言的提示语
        TextView remindNote2;// 排队提示语
        TextView remindNote3;// 已连接提示语
        TextView remindNote4;
        TextView remindNote6;
        ImageView headImage;// 头像
        RelativeLayout notReadLayout;
        TextView timeText;
        TextView nameText;

        public BaseHolder(Context mContext, View view) {
            timeText = (TextView) view.findViewById(ResourceUtils.getIdByName(mContext,
                    "id", "sobot_reminde_time_Text"));// 发送消息开始所显示的时间
        }
    }

    /**
     * cid is null from the only constructor, so the payload is {"context": quoted content}; for
     * example "2、How to pay" gives {"context":"2、How to pay"}. JSONObject.quote escapes quotes and
     * backslashes. view is also null, so nothing is hidden, and extra carries the suggestion's
     * docId.
     */
    public final class SuggestionClickListener implements View.OnClickListener {
        private String content;// 答案文本
        private String cid;
        private ImageView view;
        private String extra;

        public SuggestionClickListener(String content, String extra) {
            this.content = content;
            this.cid = null;
            this.view = null;
            this.extra = extra;
        }

        @Override
        public final void onClick(View v) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            if (context != null) {
                // The adapter's context must be a SobotChatActivity; any other Context throws
                // ClassCastException here. The input is reset before sending.
                SobotChatActivity host = (SobotChatActivity) context;
                if (host != null) {
                    host.resetInput(host.inputView);
                    host.sendMessage(
                            cid == null ? "{\"context\":" + JSONObject.quote(content) + "}"
                                    : "{\"context\":" + JSONObject.quote(content) + ",\"id\":\"" + cid + "\"}",
                            0, 1, extra);
                }
            }
        }
    }

    /**
     * Opens SobotPhotoActivity with the URL under the extra key "imageUrL"; "isRight" is added
     * only when a non-empty flag was given, which types 1 and 2 of bindPictureHolder do.
     */
    public final class PhotoClickListener implements View.OnClickListener {
        private String imageUrl;
        private String rightFlag;

        public PhotoClickListener(String content) {
            this.imageUrl = content;
        }

        public PhotoClickListener(String content, String isRight) {
            this.imageUrl = content;
            this.rightFlag = isRight;
        }

        @Override
        public final void onClick(View v) {
            Intent intentPhoto = new Intent(context, SobotPhotoActivity.class);
            intentPhoto.putExtra("imageUrL", imageUrl);
            if (!TextUtils.isEmpty(rightFlag)) {
                intentPhoto.putExtra("isRight", rightFlag);
            }
            context.startActivity(intentPhoto);
        }
    }

    public final class LinkClickListener implements View.OnClickListener {
        private String url;

        public LinkClickListener(String url) {
            this.url = url;
        }

        @Override
        public final void onClick(View v) {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }

    }

    /**
     * Hides all six notes and the unread layout, then shows only the one passed; null leaves all
     * hidden. Notes 1, 2 and 4 also get createShakeAnimation when the message's needAnimation is
     * set.
     */
    private static void showRemindView(TextView textview, TextHolder textHolder,
                                       ChatMessage msg) {
        textHolder.remindNote.setVisibility(View.GONE);
        textHolder.remindNote1.setVisibility(View.GONE);
        textHolder.remindNote2.setVisibility(View.GONE);
        textHolder.remindNote3.setVisibility(View.GONE);
        textHolder.remindNote4.setVisibility(View.GONE);
        textHolder.remindNote6.setVisibility(View.GONE);
        textHolder.notReadLayout.setVisibility(View.GONE);
        if (textview != null) {
            if (textview == textHolder.remindNote) {
                textHolder.remindNote.setVisibility(View.VISIBLE);
            } else if (textview == textHolder.remindNote1) {
                textHolder.remindNote1.setVisibility(View.VISIBLE);
                if (msg.needAnimation) {
                    textHolder.remindNote1.setAnimation(createShakeAnimation());
                }
            } else if (textview == textHolder.remindNote2) {
                textHolder.remindNote2.setVisibility(View.VISIBLE);
                String temp = msg.messageContent.content;
                textHolder.remindNote1
                        .setText(!TextUtils.isEmpty(temp) ? temp : "");
                if (msg.needAnimation) {
                    textHolder.remindNote2.setAnimation(createShakeAnimation());
                }
            } else if (textview == textHolder.remindNote3) {
                textHolder.remindNote3.setVisibility(View.VISIBLE);
            } else if (textview == textHolder.remindNote4) {
                textHolder.remindNote4.setVisibility(View.VISIBLE);
                if (msg.needAnimation) {
                    textHolder.remindNote4.setAnimation(createShakeAnimation());
                }
            } else if (textview == textHolder.remindNote6) {
                textHolder.remindNote6.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * voiceStatus is not looked up here; bindVoiceHolder finds it for types 1 and 2, so for type 0
     * it stays null.
     */
    static final class VoiceHolder extends BaseHolder {
        ImageView voiceStatus;
        ImageView voiceImage;
        TextView voiceTime;
        LinearLayout voiceLayout;
        ProgressBar progressBar;

        public VoiceHolder(Context context, View view) {
            super(context, view);
            headImage = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_imgHead"));
            nameText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_name"));
            voiceImage = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_iv_voice"));
            voiceTime = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_voiceTimeLong"));
            voiceLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_ll_voice_layout"));
            progressBar = (ProgressBar) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_msgProgressBar"));
        }
    }

    public void showToast(String msg, int time) {
        // A toast still showing is hidden by posting its hideRunnable before the new one is made.
        // An empty or null message falls back to the sobot_server_request_wrong string.
        if (toast != null) {
            // 先隐藏正在显示的提示
            toast.handler.post(toast.hideRunnable);
        }
        if (TextUtils.isEmpty(msg)) {
            msg = getStringByName("sobot_server_request_wrong");
        }
        toast = CustomToast.makeText(context, msg, time);
        toast.show();
    }

    /**
     * Message time is replaced by the current time when empty, and this changes the message
     * itself. A message from the current session (cid equals lastCid) dated today uses
     * TimeUtils.formatChatTime; anything else shows month-day and hour:minute, for example a
     * message from an earlier day at 09:30.
     */
    private String formatMessageTime(ChatMessage message, int position) {
        String showMessageTime;
        String lastCid = SpUtils.getStringData(context, "lastCid", "");
        message.time = TextUtils.isEmpty(message.time) ? TimeUtils.formatSeconds(""
                + System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss") : message.time;
        String time = TimeUtils.formatSeconds("" + TimeUtils.toSeconds(message.time), "yyyy-MM-dd");
        String currentDateTime = TimeUtils.formatSeconds(""
                + System.currentTimeMillis() / 1000, "yyyy-MM-dd");
        if (message.cid != null && message.cid.equals(lastCid) && currentDateTime.equals(time)) {
            showMessageTime = TimeUtils.formatChatTime(message.time, "");
        } else {
            showMessageTime = TimeUtils.formatSeconds(""
                    + TimeUtils.toSeconds(dataList.get(position).time), "MM-dd HH:mm");
        }
        return showMessageTime;
    }

    /**
     * Removes only the first consulting-content row and stops; the list is not refreshed here.
     */
    public void removeConsultingContent() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).action != null
                    && dataList.get(i).action
                    .equals("action_consultingContent_info")) {
                dataList.remove(i);
                break;
            }
        }
    }

    /**
     * Hides the views a kind does not use. Kinds 0 and 3 keep the text, 1 keeps the small picture
     * and 2 keeps the voice layout. Kind 4 keeps text, big picture and read-all, 5 keeps text and
     * read-all, and 6 or any other value hides nothing.
     */
    private static void hideViewsForType(TextHolder textHolder, String kind) {
        if ("0".equals(kind)) {
            textHolder.voiceLayout.setVisibility(View.GONE);
            textHolder.bigPicImage.setVisibility(View.GONE);
            textHolder.simplePicture.setVisibility(View.GONE);
            textHolder.audioPicture.setVisibility(View.GONE);
            textHolder.rendAllText.setVisibility(View.GONE);
            textHolder.voiceTime.setVisibility(View.GONE);
        } else if ("1".equals(kind)) {
            textHolder.msgText.setVisibility(View.GONE);
            textHolder.voiceLayout.setVisibility(View.GONE);
            textHolder.bigPicImage.setVisibility(View.GONE);
            textHolder.audioPicture.setVisibility(View.GONE);
            textHolder.rendAllText.setVisibility(View.GONE);
            textHolder.voiceTime.setVisibility(View.GONE);
        } else if ("2".equals(kind)) {
            textHolder.msgText.setVisibility(View.GONE);
            textHolder.bigPicImage.setVisibility(View.GONE);
            textHolder.simplePicture.setVisibility(View.GONE);
        } else if ("3".equals(kind)) {
            textHolder.voiceLayout.setVisibility(View.GONE);
            textHolder.bigPicImage.setVisibility(View.GONE);
            textHolder.simplePicture.setVisibility(View.GONE);
            textHolder.audioPicture.setVisibility(View.GONE);
            textHolder.rendAllText.setVisibility(View.GONE);
            textHolder.voiceTime.setVisibility(View.GONE);
        } else if ("4".equals(kind)) {
            textHolder.simplePicture.setVisibility(View.GONE);
            textHolder.audioPicture.setVisibility(View.GONE);
            textHolder.voiceTime.setVisibility(View.GONE);
        } else if ("5".equals(kind)) {
            textHolder.bigPicImage.setVisibility(View.GONE);
            textHolder.audioPicture.setVisibility(View.GONE);
            textHolder.simplePicture.setVisibility(View.GONE);
            textHolder.voiceTime.setVisibility(View.GONE);
        } else {
            "6".equals(kind);
        }
    }

    /**
     * Moves the view horizontally by up to 10 px each way: CycleInterpolator(5) gives 5
     * back-and-forth cycles over 1000 ms, about 200 ms each.
     */
    private static Animation createShakeAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0,
                0);
        translateAnimation.setInterpolator(new CycleInterpolator(5));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * Uses the adapter's senderName rather than the message's, hiding the view when it is empty.
     */
    private void bindNickname(BaseHolder holder) {
        holder.nameText.setVisibility(TextUtils.isEmpty(senderName) ? View.GONE
                : View.VISIBLE);
        holder.nameText.setText(senderName);
    }

    /**
     * An empty senderFace loads the default head through Picasso as image, placeholder and error.
     * RGB_565 uses two bytes per pixel instead of four.
     */
    private void bindHeadAvatar(BaseHolder holder) {
        int defaultIcon = ResourceUtils.getIdByName(context, "drawable",
                "sobot_chatting_default_head");
        holder.headImage.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(senderFace)) {
            Picasso.with(activity).load(defaultIcon).placeholder(defaultIcon)
                    .error(defaultIcon).config(Bitmap.Config.RGB_565)
                    .into(holder.headImage, null);
        } else {
            ImageLoader.displayImage(activity, encodeChinese(senderFace),
                    holder.headImage, defaultIcon);
        }
    }

    /**
     * Matches CJK ideographs in U+4E00 to U+9FA5 and replaces each with its UTF-8
     * percent-encoding, for example "图" becomes "%E5%9B%BE". Repeats of a character are replaced
     * together by replaceAll, and null is returned unchanged.
     */
    private static String encodeChinese(String picUrl) {
        if (picUrl != null) {
            // 转换中文字符
            Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher m = p.matcher(picUrl);
            while (m.find()) {
                String temp = m.group();
                try {
                    picUrl = picUrl.replaceAll(temp,
                            URLEncoder.encode(temp, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return picUrl;
    }

    /**
     * Fills the goods card from the message's title, pictureUrl, label and describe; extraContent
     * is handed to ConnectClickListener on the send button.
     */
    private void bindGoodsHolder(GoodsHolder holder, int position) {
        currentMessage = dataList.get(position);
        final String title = currentMessage.title;
        String picUrl = currentMessage.pictureUrl;
        final String url = currentMessage.extraContent;
        String labelText = currentMessage.label;
        String describeText = currentMessage.describe;

        if (!TextUtils.isEmpty(picUrl)) {
            holder.picture.setVisibility(View.VISIBLE);
            Drawable defaultPic = context.getResources().getDrawable(
                    ResourceUtils.getIdByName(context, "drawable", "sobot_icon_consulting_default_pic"));
            // The picture URL is CJK-encoded, and the default image is used both while loading and
            // on failure.
            RequestCreator request = Picasso.with(activity).load(encodeChinese(picUrl));
            // 占位图与加载失败图都使用默认图片
            request.placeholder(defaultPic);
            request.error(defaultPic);
            request.config(Bitmap.Config.RGB_565).into(holder.picture, null);
        } else {
            holder.picture.setVisibility(View.GONE);
            holder.picture.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_icon_consulting_default_pic"));
        }

        holder.title.setText(title);

        // Without a label, a card with a picture keeps the label's space (INVISIBLE), while a card
        // without one collapses it (GONE).
        if (!TextUtils.isEmpty(labelText)) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(labelText);
        } else {
            if (!TextUtils.isEmpty(picUrl)) {
                holder.label.setVisibility(View.INVISIBLE);
            } else {
                holder.label.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(describeText)) {
            holder.describe.setVisibility(View.VISIBLE);
            holder.describe.setText(describeText);
        } else {
            holder.describe.setVisibility(View.GONE);
        }

        holder.sendButton.setOnClickListener(new ConnectClickListener(this, url));
    }

    /**
     * Finds only the card's own views; headImage and nameText stay null, which bindGoodsHolder
     * does not touch.
     */
    private static final class GoodsHolder extends BaseHolder {
        Button sendButton;
        ImageView picture;
        TextView title;
        TextView describe;
        TextView label;

        public GoodsHolder(Context cxt, View view) {
            super(cxt, view);
            sendButton = (Button) view.findViewById(ResourceUtils.getIdByName(cxt, "id",
                    "sobot_goods_sendBtn"));
            picture = (ImageView) view.findViewById(ResourceUtils.getIdByName(cxt,
                    "id", "sobot_goods_pic"));
            title = (TextView) view.findViewById(ResourceUtils.getIdByName(cxt, "id",
                    "sobot_goods_title"));
            describe = (TextView) view.findViewById(ResourceUtils.getIdByName(cxt,
                    "id", "sobot_goods_describe"));
            label = (TextView) view.findViewById(ResourceUtils.getIdByName(cxt, "id",
                    "sobot_goods_label"));
        }
    }

    /**
     * type 0 is a robot row, 2 a centred row and 1 the user's own. Types 0 and 2 pick views by
     * messageContent.kind, while type 1 shows send state and text. Kind 7 returns early, skipping
     * stripe, suggestions and the long-click listener.
     */
    private void bindTextHolder(final TextHolder textHolder, final int position, int type) {
        String stripeStr;

        // Picture parts are hidden before binding because a recycled row may carry them from a
        // picture message.
        if (textHolder != null && textHolder.realPicLayout != null && textHolder.picIsGif != null) {
            textHolder.picIsGif.setVisibility(View.GONE);
            textHolder.realPicLayout.setVisibility(View.GONE);
        }
        if (textHolder.msgTitle != null) {
            textHolder.msgTitle.setVisibility(View.GONE);
        }
        currentMessage = new ChatMessage();
        currentMessage = dataList.get(position);
        // The static robot avatar is set before the loader runs, so a recycled row does not keep
        // the previous face while loading.
        if (1 != type && 2 != type) {// 机器人
            textHolder.headImage.setImageResource(ResourceUtils.getIdByName(context,
                    "drawable", "sobot_avatar_robot"));
            ImageLoader
                    .displayImage(activity, encodeChinese(currentMessage.faceUrl),
                            textHolder.headImage,
                            ResourceUtils.getIdByName(context, "drawable",
                                    "sobot_avatar_robot"));
            LogUtil.info("---1050" + currentMessage.faceUrl);
            textHolder.msgText.setText(null);
            if (currentMessage.messageContent != null && !TextUtils.isEmpty(currentMessage.messageContent.content)) {
                try {
                    textHolder.msgText.setVisibility(View.VISIBLE);
                    LogUtil.info(" msg ： " + currentMessage.messageContent.content);
                    HtmlTextUtils.setHtmlText(textHolder.msgText, currentMessage.messageContent.content,
                            ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                textHolder.msgText.setText(null);
                textHolder.msgText.setVisibility(View.GONE);
            }
        }
        // Name and face come from the message for these types. Empty content in the kind branches
        // below is normalised to null on the message itself.
        if (type == 0 || type == 2) {//文本消息
            textHolder.stripe.setText(null);
            textHolder.nameText.setVisibility(TextUtils.isEmpty(currentMessage.senderName) ? View.GONE : View.VISIBLE);
            textHolder.nameText.setText(currentMessage.senderName);
            textHolder.headImage.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(activity, encodeChinese(currentMessage.faceUrl),
                    textHolder.headImage,
                    ResourceUtils.getIdByName(context, "drawable", "sobot_avatar_customerservice"));
            if (currentMessage.messageContent != null) {
                if ("0".equals(currentMessage.messageContent.kind)) {
                    if (!TextUtils.isEmpty(currentMessage.messageContent.content)) {
                        textHolder.msgText.setVisibility(View.VISIBLE);
                        HtmlTextUtils.setHtmlText(textHolder.msgText, currentMessage.messageContent.content,
                                ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
                    } else {
                        textHolder.msgText.setVisibility(View.GONE);
                        currentMessage.messageContent.content = null;
                    }
                } else if ("1".equals(currentMessage.messageContent.kind)) {
                    if (currentMessage.messageContent != null && !TextUtils.isEmpty(currentMessage.messageContent.content)) {
                        textHolder.simplePicture.setVisibility(View.VISIBLE);
                        LogUtil.info("输入的action:filePath:" + currentMessage.messageContent.content);
                        // Kind 1 shows the small picture, with the GIF badge decided by URL
                        // suffix; tapping opens the photo viewer with the raw URL.
                        final String picUrl = encodeChinese(currentMessage.messageContent.content);
                        textHolder.realPicLayout.setVisibility(View.VISIBLE);
                        if (picUrl.endsWith("gif") || picUrl.endsWith("GIF")) {
                            textHolder.picIsGif.setVisibility(View.VISIBLE);
                        } else {
                            textHolder.picIsGif.setVisibility(View.GONE);
                        }
                        ImageLoader.loadImage(activity, encodeChinese(currentMessage.messageContent.content), textHolder.simplePicture);
                        textHolder.simplePicture.setOnClickListener(new PhotoClickListener(currentMessage.messageContent.content));
                    } else {
                        textHolder.simplePicture.setVisibility(View.GONE);
                        currentMessage.messageContent.content = null;
                    }
                } else if ("2".equals(currentMessage.messageContent.kind)) {
                    if (currentMessage.messageContent != null && !TextUtils.isEmpty(currentMessage.messageContent.content)) {
                        final String filePath = currentMessage.messageContent.content;
                        textHolder.voiceLayout.setVisibility(View.VISIBLE);
                        textHolder.audioPicture.setVisibility(View.VISIBLE);
                        textHolder.voiceTime.setVisibility(View.VISIBLE);
                        textHolder.voiceTime.setText(currentMessage.messageContent.duration);
                        // Kind 2 shows the voice bubble; a row other than the playing one gets the
                        // static receive frame, and the tap goes to VoiceFromItemClickListener.
                        if (playingPosition > 0 && playingPosition != position) {
                            textHolder.audioPicture.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));
                        }
                        textHolder.voiceLayout.setOnClickListener(new VoiceFromItemClickListener(this, textHolder, filePath, position));
                    } else {
                        currentMessage.messageContent.content = null;
                        textHolder.voiceLayout.setVisibility(View.GONE);
                    }
                } else if ("3".equals(currentMessage.messageContent.kind)) {
                    if (currentMessage.messageContent != null && !TextUtils.isEmpty(currentMessage.messageContent.content)) {
                        textHolder.msgText.setVisibility(View.VISIBLE);
                        HtmlTextUtils.setHtmlText(textHolder.msgText, currentMessage.messageContent.content,
                                ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
                    } else {
                        currentMessage.messageContent.content = null;
                        textHolder.msgText.setVisibility(View.GONE);
                    }
                } else if ("4".equals(currentMessage.messageContent.kind)) {
                    // Kind 4 shows text only when it has non-blank content. The title comes from
                    // subContent.imageUrl once the row is connected and from plainText otherwise,
                    // and a big picture shows when imageUrl is non-null.
                    if (currentMessage.messageContent.content != null && currentMessage.messageContent.content.trim().length() > 0) {
                        textHolder.msgText.setVisibility(View.VISIBLE);
                        HtmlTextUtils.setHtmlText(textHolder.msgText, currentMessage.messageContent.content,
                                ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
                    } else {
                        textHolder.msgText.setVisibility(View.GONE);
                    }
                    if (1 == currentMessage.connectedFlag) {
                        if (currentMessage.subContent != null && !TextUtils.isEmpty(currentMessage.subContent.imageUrl)) {
                            textHolder.msgTitle.setVisibility(View.VISIBLE);
                            textHolder.msgTitle.setText(currentMessage.subContent.imageUrl);
                        } else {
                            textHolder.msgTitle.setVisibility(View.GONE);
                        }
                    } else {
                        if (!TextUtils.isEmpty(currentMessage.plainText)) {
                            textHolder.msgTitle.setVisibility(View.VISIBLE);
                            textHolder.msgTitle.setText(currentMessage.plainText);
                        } else {
                            textHolder.msgTitle.setVisibility(View.GONE);
                        }
                    }
                    if (currentMessage.messageContent.imageUrl != null) {
                        textHolder.bigPicImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(activity, encodeChinese(currentMessage.messageContent.imageUrl),
                                textHolder.bigPicImage);
                        textHolder.bigPicImage.setOnClickListener(new PhotoClickListener(currentMessage.messageContent.imageUrl));
                    } else {
                        textHolder.bigPicImage.setVisibility(View.GONE);
                    }
                } else if ("5".equals(currentMessage.messageContent.kind)) {
                    if (currentMessage.messageContent != null && !TextUtils.isEmpty(currentMessage.messageContent.content)) {
                        textHolder.msgText.setVisibility(View.VISIBLE);
                        // Newlines become <br/>, then one leading and one trailing break are cut:
                        // "\nA\nB\n" becomes "<br/>A<br/>B<br/>" and then "A<br/>B". The 5 is the
                        // length of "<br/>".
                        String content = currentMessage.messageContent.content.replaceAll("\n", "<br/>");
                        //去掉首尾的换行符
                        if (content.startsWith("<br/>")) {
                            content = content.substring(5, content.length());
                        }
                        if (content.endsWith("<br/>")) {
                            content = content.substring(0, content.length() - 5);
                        }
                        HtmlTextUtils.setHtmlText(textHolder.msgText, content,
                                ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
                    } else {
                        textHolder.msgText.setVisibility(View.GONE);
                        currentMessage.messageContent.content = null;
                    }
                } else if (!"6".equals(currentMessage.messageContent.kind) && "7".equals(currentMessage.messageContent.kind)) {
                    if (currentMessage.messageContent != null && !TextUtils.isEmpty(currentMessage.messageContent.content.trim())) {
                        MessageContent elementMessageContent = ResponseParser.parseMessageContent(currentMessage.messageContent.content);
                        if (elementMessageContent != null && !TextUtils.isEmpty(elementMessageContent.content)) {
                            textHolder.msgText.setVisibility(View.VISIBLE);
                            HtmlTextUtils.setHtmlText(textHolder.msgText, elementMessageContent.content,
                                    ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
                        } else {
                            textHolder.msgText.setVisibility(View.GONE);
                            textHolder.msgText.setText(null);
                        }
                        if (elementMessageContent != null && !TextUtils.isEmpty(elementMessageContent.imageUrl)) {
                            textHolder.bigPicImage.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(activity, encodeChinese(elementMessageContent.imageUrl), textHolder.bigPicImage);
                            textHolder.bigPicImage.setOnClickListener(new PhotoClickListener(elementMessageContent.imageUrl));
                        } else {
                            textHolder.bigPicImage.setVisibility(View.GONE);
                        }
                        if (elementMessageContent != null && !TextUtils.isEmpty(elementMessageContent.linkUrl)) {
                            textHolder.readAllLine.setVisibility(View.VISIBLE);
                            textHolder.rendAllText.setVisibility(View.VISIBLE);
                            textHolder.rendAllText.setOnClickListener(new LinkClickListener(elementMessageContent.linkUrl));
                        } else {
                            textHolder.readAllLine.setVisibility(View.GONE);
                            textHolder.rendAllText.setVisibility(View.GONE);
                        }
                        if (elementMessageContent != null && !TextUtils.isEmpty(elementMessageContent.kind)) {
                            hideViewsForType(textHolder, elementMessageContent.kind);
                        } else {
                            hideViewsForType(textHolder, "0");
                        }
                    }
                    // Leaves the method for every kind-7 row, including when its content is blank.
                    return;
                }
                // A link limits the text to 3 lines and shows the read-all entry; without one, the
                // line limit is lifted so a recycled row is not cut short.
                if (currentMessage.messageContent.linkUrl != null && currentMessage.messageContent.linkUrl.length() > 0) {
                    textHolder.readAllLine.setVisibility(View.VISIBLE);
                    textHolder.rendAllText.setVisibility(View.VISIBLE);
                    textHolder.rendAllText.setOnClickListener(new LinkClickListener(dataList.get(position).messageContent.linkUrl));
                    textHolder.msgText.setMaxLines(3);
                } else {
                    textHolder.readAllLine.setVisibility(View.GONE);
                    textHolder.rendAllText.setVisibility(View.GONE);
                    textHolder.msgText.setMaxLines(Integer.MAX_VALUE);
                }
                hideViewsForType(textHolder, currentMessage.messageContent.kind);
            }
            // hasMore "1" forces the big picture from pictureUrl and the read-all entry, and "0"
            // hides both; this runs after hideViewsForType and can override it.
            if (currentMessage.hasMore != null && currentMessage.hasMore.length() > 0) {
                if ("0".equals(currentMessage.hasMore)) {
                    textHolder.bigPicImage.setVisibility(View.GONE);
                    textHolder.rendAllText.setVisibility(View.GONE);
                } else if ("1".equals(currentMessage.hasMore)) {
                    textHolder.bigPicImage.setVisibility(View.VISIBLE);
                    textHolder.rendAllText.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(activity, encodeChinese(currentMessage.pictureUrl),
                            textHolder.bigPicImage);
                    textHolder.rendAllText.setVisibility(View.VISIBLE);
                    textHolder.rendAllText.setOnClickListener(new LinkClickListener(dataList.get(position).messageContent.linkUrl));
                }
            }
            // The stripe note is trimmed first, so whitespace-only text hides it.
            if (currentMessage.stripeText != null) {
                stripeStr = currentMessage.stripeText.trim();
            } else {
                stripeStr = null;
            }
            if (stripeStr != null && stripeStr.length() > 0) {
                textHolder.stripe.setVisibility(View.VISIBLE);
                HtmlTextUtils.setHtmlText(textHolder.stripe, stripeStr,
                        ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
            } else {
                textHolder.stripe.setText(null);
                textHolder.stripe.setVisibility(View.GONE);
            }
            textHolder.answersList.setVisibility(View.GONE);
            // With suggestionList entries, each line is numbered "n、question", drawn in the link
            // colour and sends that text with its docId. Otherwise the plain suggestions array is
            // listed without click handlers in the history colour.
            if (currentMessage.suggestions != null && currentMessage.suggestions.length > 0) {
                if (currentMessage.suggestionList != null && currentMessage.suggestionList.size() > 0) {
                    ArrayList<SuggestionItem> items = currentMessage.suggestionList;
                    TextView answerText;
                    textHolder.answersList.setVisibility(View.VISIBLE);
                    textHolder.answersList.removeAllViews();
                    for (int i = 0; i < items.size(); i++) {
                        answerText = new TextView(context);
                        answerText.setTextSize(16);
                        answerText.setLineSpacing(2, 1);
                        int temp = i + 1;
                        answerText.setTextColor(context.getResources()
                                .getColor(ResourceUtils.getIdByName(context, "color", "sobot_color_link")));
                        answerText
                                .setOnClickListener(new SuggestionClickListener(
                                        temp + "、" + items.get(i).question,
                                        items.get(i).docId));
                        answerText.setText(temp + "、" + items.get(i).question);
                        textHolder.answersList.addView(answerText);
                    }
                } else {
                    String[] suggestions = currentMessage.suggestions;
                    TextView answerText;
                    textHolder.answersList.setVisibility(View.VISIBLE);
                    textHolder.answersList.removeAllViews();
                    for (int i = 0; i < suggestions.length; i++) {
                        answerText = new TextView(context);
                        answerText.setTextSize(16);
                        answerText.setLineSpacing(2, 1);
                        answerText
                                .setTextColor(context
                                        .getResources()
                                        .getColor(
                                                ResourceUtils
                                                        .getIdByName(context, "color",
                                                                "sobot_color_suggestion_history")));
                        answerText.setText((i + 1) + "、" + suggestions[i]);
                        textHolder.answersList.addView(answerText);
                    }
                }
            }
        } else if (1 == type) {//客户消息
            // bindHeadAvatar and bindNickname use the adapter's sender fields. Any exception in
            // this branch is only printed.
            try {
                textHolder.msgStatus.setClickable(true);
                bindHeadAvatar(textHolder);
                bindNickname(textHolder);
                if (currentMessage.sendSuccessState == 1) {
                    textHolder.msgStatus.setVisibility(View.GONE);
                    textHolder.frameLayout.setVisibility(View.GONE);
                    textHolder.msgProgressBar.setVisibility(View.GONE);
                }
                // sendSuccessState 0 is split by retryCount. A count of 1 or any odd count shows
                // the retry icon, while an even count shows a spinner and, when no task is
                // pending, schedules ResendMessageTask after 7000 ms. Example: counts 1, 2, 3 show
                // retry, then spinner with auto-resend, then retry.
                if (currentMessage.sendSuccessState == 0 && currentMessage.retryCount == 1) {
                    LogUtil.info("消息失败了******************");
                    textHolder.frameLayout.setVisibility(View.VISIBLE);
                    textHolder.msgStatus.setVisibility(View.VISIBLE);
                    textHolder.msgProgressBar.setVisibility(View.GONE);
                    textHolder.msgStatus.setOnClickListener(new VoiceRetryClickListener(currentMessage.messageId, currentMessage.messageContent.content, textHolder.msgStatus));
                } else if (currentMessage.sendSuccessState == 0 && 0 == currentMessage.retryCount % 2) {
                    textHolder.frameLayout.setVisibility(View.VISIBLE);
                    textHolder.msgProgressBar.setVisibility(View.VISIBLE);
                    textHolder.msgStatus.setVisibility(View.GONE);
                    if (timer == null) {
                        timer = new Timer();
                        timer.schedule(new ResendMessageTask(this, position), 7000); // 7s
                    }
                } else if (currentMessage.sendSuccessState == 0 && 1 == currentMessage.retryCount % 2) {
                    textHolder.frameLayout.setVisibility(View.VISIBLE);
                    textHolder.msgStatus.setVisibility(View.VISIBLE);
                    textHolder.msgProgressBar.setVisibility(View.GONE);
                    textHolder.msgStatus.setOnClickListener(new VoiceRetryClickListener(currentMessage.messageId, currentMessage.messageContent.content, textHolder.msgStatus));
                } else if (currentMessage.sendSuccessState == 2) {
                    textHolder.frameLayout.setVisibility(View.VISIBLE);
                    textHolder.msgProgressBar.setVisibility(View.VISIBLE);
                    textHolder.msgStatus.setVisibility(View.GONE);
                }
                // Empty or missing content shows the sobot_data_wrong_hint string instead of an
                // empty bubble.
                if (currentMessage.messageContent != null && currentMessage.messageContent.content != null && currentMessage.messageContent.content.length() > 0) {
                    textHolder.msgText.setVisibility(View.VISIBLE);
                    HtmlTextUtils.setHtmlText(textHolder.msgText, currentMessage.messageContent.content,
                            ResourceUtils.getIdByName(context, "color", "sobot_color_rlink"));
                } else {
                    textHolder.msgText.setVisibility(View.VISIBLE);
                    textHolder.msgText.setText(getStringByName("sobot_data_wrong_hint"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // CopyLongClickListener receives the row position; kind-7 rows return before this and get
        // none.
        textHolder.msgText.setOnLongClickListener(new CopyLongClickListener(this, position));
    }

    /**
     * 重新发送一条文本消息
     */
    public void resendMessage(Context context, String messageId, String content, boolean resetTimer) {
        // resetTimer clears the pending-timer mark so the next even-retry bind can schedule
        // another automatic resend. The payload is {"context": quoted content, "id": messageId},
        // and the context must be a SobotChatActivity.
        if (resetTimer) {
            timer = null;
        }
        if (context != null) {
            ((SobotChatActivity) context).sendMessage("{\"context\":" + JSONObject.quote(content) + ",\"id\":\"" + messageId + "\"}", 1, 3, "");
        }
    }

    /**
     * One-method hook run by the resend dialog's listener; the voice, picture and text variants
     * each send their own kind of message.
     */
    interface ResendCallback {
        void resend();
    }

    /**
     * The dialog is as wide as the display minus a margin of 120 px, or 80 px when the screen is
     * 480 px wide. For example, a 1080 px display gives 960 and a 480 px one gives 400.
     */
    private void showResendDialog(final ImageView view, final ResendCallback callback) {
        int margin = 120;
        if (context.getResources().getDisplayMetrics().widthPixels == 480) {
            margin = 80;
        }

        ReSendDialog commonDialog = new ReSendDialog(context);
        commonDialog
                .clickListener = new ResendDialogListener(this, callback, commonDialog);
        commonDialog.show();
        // Undoes the setClickable(false) done by the retry listeners once the dialog is up.
        view.setClickable(true);

        Display d = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = commonDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth() - margin;
        commonDialog.getWindow().setAttributes(p); // 设置生效
    }

    /**
     * 长按消息时在其上方弹出复制菜单
     */
    static void showCopyPopup(ChatMessageAdapter adapter, View view, String text) {
        // The popup is focusable and has a transparent background; it offers one copy action
        // handled by CopyTextClickListener with the row's text.
        View popupView = LayoutInflater.from(adapter.context)
                .inflate(ResourceUtils.getIdByName(adapter.context, "layout", "sobot_pop_chat_room_long_press"), null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 150 as a MeasureSpec has zero mode bits, which is UNSPECIFIED, so the popup measures to
        // its natural size.
        popupView.measure(150, 150);
        int measuredWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight() + 20;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centres the popup over the view, shifts it 30 px right and places it popup height plus
        // 20 px above the view's top. Example: a view at (100, 800) 400 px wide with a 120x60
        // popup gives (270, 720).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - measuredWidth / 2 + 30, location[1] - popupHeight + 0);
        popupWindow.update();
        popupView.findViewById(ResourceUtils.getIdByName(adapter.context, "id", "sobot_tv_copy_txt"))
                .setOnClickListener(new CopyTextClickListener(adapter, text, popupWindow));
    }

    /**
     * Each helper wraps its resend data in a callback and opens the shared dialog through
     * showResendDialog.
     */
    static void showVoiceResendDialog(ChatMessageAdapter adapter, String content, String messageId, String duration, int position, ImageView view) {
        adapter.showResendDialog(view, new VoiceSendCallback(adapter, position, content, messageId, duration));
    }

    static void showPictureResendDialog(ChatMessageAdapter adapter, int position, String content, String messageId, ImageView view) {
        adapter.showResendDialog(view, new SendFailedCallback(adapter, position, content, messageId));
    }

    static void showTextResendDialog(ChatMessageAdapter adapter, String messageId, String content, ImageView view) {
        adapter.showResendDialog(view, new RetrySendAction(adapter, messageId, content));
    }

}
