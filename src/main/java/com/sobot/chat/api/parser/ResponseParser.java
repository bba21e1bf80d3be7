/*
 * Turns JSON response text from the chat service into model objects. Most public parse methods
 * return null for empty input, copy the top-level "code", and fill "data" only when that code is
 * "1". A field is copied only when its key is present, so absent keys leave the model's defaults.
 * Most string fields pass through cleanString, which turns empty or "null" text into null and
 * newlines into <br/> markup. parseChatMessage handles one message and is reused by the history
 * and single-message parsers, and it delegates nested parts to parseAnswerInfo and
 * parseMessageContent. A JSONException is caught and printed, and the partly filled object is
 * still returned.
 */
package com.sobot.chat.api.parser;

import android.text.TextUtils;

import com.sobot.chat.api.model.ZhiChiMessage;
import com.sobot.chat.api.model.StatusResult;
import com.sobot.chat.api.model.StatusData;
import com.sobot.chat.api.model.SuggestionItem;
import com.sobot.chat.api.model.CidList;
import com.sobot.chat.api.model.CidResult;
import com.sobot.chat.api.model.GroupResult;
import com.sobot.chat.api.model.GroupItem;
import com.sobot.chat.api.model.MessageHistoryResult;
import com.sobot.chat.api.model.MessageDay;
import com.sobot.chat.api.model.AnswerInfo;
import com.sobot.chat.api.model.CompanyInfo;
import com.sobot.chat.api.model.CompanyResult;
import com.sobot.chat.api.model.ChatMessage;
import com.sobot.chat.api.model.DialogItem;
import com.sobot.chat.api.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明   返回结果解析器
 */
public final class ResponseParser {
    /**
     * Returns null only for empty input. Otherwise it returns a StatusResult whose code is set
     * when present and whose data is filled only for code "1". A missing or non-object "data"
     * under code "1" throws inside the try, so the result keeps its code but has no data.
     */
    public static StatusResult parseStatus(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        StatusResult statusResult = new StatusResult();
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                statusResult.setCode(cleanString(object.optString("code")));
            }
            // This check runs even without a "code" key: optString then gives empty text,
            // cleanString maps it to null, and the branch is skipped.
            if ("1".equals(cleanString(object.optString("code")))) {
                StatusData statusData = new StatusData();
                JSONObject ob = object.getJSONObject("data");
                if (ob.has("status")) {
                    statusData.status = cleanString(ob.optString("status"));
                }
                if (ob.has("msg")) {
                    statusData.msg = cleanString(ob.optString("msg"));
                }
                statusResult.setData(statusData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statusResult;
    }

    /**
     * Unlike parseStatus, the code "1" test sits inside the has("code") check. Each data field is
     * copied only if its key exists, so a partial configuration leaves the rest of CompanyInfo at
     * its defaults.
     */
    public static CompanyResult parseCompany(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        CompanyResult companyResult = new CompanyResult();
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                companyResult.setCode(cleanString(object.optString("code")));
                if ("1".equals(cleanString(object.optString("code")))) {
                    CompanyInfo companyInfo = new CompanyInfo();
                    JSONObject ob = object.getJSONObject("data");
                    if (ob.has("uid")) {
                        companyInfo.uid = cleanString(ob.optString("uid"));
                    }
                    if (ob.has("adminNonelineTitle")) {
                        companyInfo.adminNonelineTitle = cleanString(ob.optString("adminNonelineTitle"));
                    }
                    if (ob.has("robotLogo")) {
                        companyInfo.robotLogo = cleanString(ob.optString("robotLogo"));
                    }
                    if (ob.has("userOutWord")) {
                        companyInfo.userOutWord = cleanString(ob.optString("userOutWord"));
                    }
                    if (ob.has("adminHelloWord")) {
                        companyInfo.adminHelloWord = cleanString(ob.optString("adminHelloWord"));
                    }
                    if (ob.has("userTipTime")) {
                        companyInfo.userTipTime = cleanString(ob.optString("userTipTime"));
                    }
                    if (ob.has("userTipWord")) {
                        companyInfo.userTipWord = cleanString(ob.optString("userTipWord"));
                    }

                    if (ob.has("robotHelloWord")) {
                        companyInfo.robotHelloWord = cleanString(ob.optString("robotHelloWord"));
                    }
                    if (ob.has("adminTipWord")) {
                        companyInfo.adminTipWord = cleanString(ob.optString("adminTipWord"));
                    }
                    if (ob.has("companyName")) {
                        companyInfo.companyName = cleanString(ob.optString("companyName"));
                    }
                    if (ob.has("type")) {
                        companyInfo.type = cleanString(ob.optString("type"));
                    }
                    if (ob.has("cid")) {
                        companyInfo.cid = cleanString(ob.optString("cid"));
                    }
                    if (ob.has("companyStatus")) {
                        companyInfo.companyStatus = cleanString(ob.optString("companyStatus"));
                    }

                    if (ob.has("robotName")) {
                        companyInfo.robotName = cleanString(ob.optString("robotName"));
                    }
                    if (ob.has("isblack")) {
                        companyInfo.isblack = cleanString(ob.optString("isblack"));
                    }
                    if (ob.has("userOutTime")) {
                        companyInfo.userOutTime = cleanString(ob.optString("userOutTime"));
                    }
                    if (ob.has("robotUnknownWord")) {
                        companyInfo.robotUnknownWord = cleanString(ob.optString("robotUnknownWord"));
                    }
                    if (ob.has("token")) {
                        companyInfo.token = cleanString(ob.optString("token"));
                    }
                    if (ob.has("color")) {
                        companyInfo.color = cleanString(ob.optString("color"));
                    }

                    if (ob.has("onORoff")) {
                        companyInfo.onORoff = cleanString(ob.optString("onORoff"));
                    }
                    if (ob.has("robotCommentTitle")) {
                        companyInfo.robotCommentTitle = cleanString(ob.optString("robotCommentTitle"));
                    }
                    if (ob.has("manualCommentTitle")) {
                        companyInfo.manualCommentTitle = cleanString(ob.optString("manualCommentTitle"));
                    }
                    if (ob.has("adminTipTime")) {
                        companyInfo.adminTipTime = cleanString(ob.optString("adminTipTime"));
                    }
                    if (ob.has("groupflag")) {
                        companyInfo.groupflag = cleanString(ob.optString("groupflag"));
                    }
                    if (ob.has("companyId")) {
                        companyInfo.companyId = cleanString(ob.optString("companyId"));
                    }

                    if (ob.has("msgTxt")) {
                        companyInfo.msgTxt = cleanString(ob.optString("msgTxt"));
                    }
                    if (ob.has("msgTmp")) {
                        companyInfo.msgTmp = cleanString(ob.optString("msgTmp"));
                    }
                    if (ob.has("ustatus")) {
                        // optInt yields 0 when the value is not numeric, so a text ustatus becomes
                        // 0. The same holds for msgFlag and guideFlag below.
                        companyInfo.ustatus = ob.optInt("ustatus");
                    }
                    if (ob.has("inputTime")) {
                        // inputTime is forced to at least 1. For example, 0, -5 or a non-numeric
                        // value (which optInt reads as 0) all become 1, while 30 stays 30.
                        int temp = ob.optInt("inputTime");
                        if(temp <= 0){
                            temp = 1;
                        }
                        companyInfo.inputTime = temp;
                    }

                    if (ob.has("msgFlag")) {
                        companyInfo.msgFlag = ob.optInt("msgFlag");
                    }
                    if (ob.has("guideFlag")) {
                        companyInfo.guideFlag = ob.optInt("guideFlag");
                    }
                    companyResult.setData(companyInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return companyResult;
    }

    /**
     * 聊天接口的解析器
     */
    public static ChatMessage parseChatMessage(String result) {
        // Unlike the other public parsers, this method has no empty-input guard and never returns
        // null. Text that fails to parse, such as an empty string, is caught and yields a
        // ChatMessage with no fields set.
        ChatMessage chatMessage = new ChatMessage();
        try {
            JSONObject chatObject = new JSONObject(result);
            // The list is built only when the key holds non-empty, non-"null" text. getJSONArray
            // throws if that value is not an array, which jumps to the outer catch, so none of the
            // fields after this block get filled.
            if (chatObject.has("suggestionList") && !TextUtils.isEmpty(cleanString(chatObject.optString("suggestionList")))) {
                ArrayList<SuggestionItem> list = new ArrayList<>();
                JSONArray arr = chatObject.getJSONArray("suggestionList");
                SuggestionItem suggestionItem;
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject job = arr.getJSONObject(i);
                    suggestionItem = new SuggestionItem();
                    // Suggestion entries are copied raw, without cleanString, so a missing key
                    // becomes an empty string rather than null.
                    suggestionItem.question = job.optString("question");
                    suggestionItem.docId = job.optString("docId");
                    suggestionItem.answer = job.optString("answer");
                    list.add(suggestionItem);
                }
                chatMessage.suggestionList = list;
            }
            if (chatObject.has("id")) {
                chatMessage.id = cleanString(chatObject.optString("id"));
            }
            if (chatObject.has("context")) {
                chatMessage.context = cleanString(chatObject.optString("context"));
            }
            if (chatObject.has("cid")) {
                chatMessage.cid = cleanString(chatObject.optString("cid"));
            }
            if (chatObject.has("action")) {
                chatMessage.action = cleanString(chatObject.optString("action"));
            }
            if (chatObject.has("url")) {
                chatMessage.url = cleanString(chatObject.optString("url"));
            }
            if (chatObject.has("ustatus")) {
                // ustatus, progressBar and count are read as ints (0 when not numeric), while the
                // other fields stay cleaned text.
                chatMessage.ustatus = chatObject.optInt("ustatus");
            }
            if (chatObject.has("status")) {
                chatMessage.status =  cleanString(chatObject.optString("status"));
            }
            if (chatObject.has("progressBar")) {
                chatMessage.progressBar = chatObject.optInt("progressBar");
            }
            if (chatObject.has("duration")) {
                chatMessage.duration = cleanString(chatObject.optString("duration"));
            }

            if (chatObject.has("sender")) {
                chatMessage.sender = cleanString(chatObject.optString("sender"));
            }
            if (chatObject.has("senderName")) {
                chatMessage.senderName = cleanString(chatObject.optString("senderName"));
            }
            if (chatObject.has("senderType")) {
                chatMessage.senderType = cleanString(chatObject.optString("senderType"));
            }
            if (chatObject.has("senderFace")) {
                chatMessage.senderFace = cleanString(chatObject.optString("senderFace"));
            }


            if (chatObject.has("t")) {
                chatMessage.t = cleanString(chatObject.optString("t"));
            }
            if (chatObject.has("ts")) {
                chatMessage.ts = cleanString(chatObject.optString("ts"));
            }

            if (chatObject.has("sdkMsg")) {
                // optString on a nested object returns its JSON text, which parseAnswerInfo parses
                // again. Empty or absent text gives null there.
                chatMessage.sdkMsg = parseAnswerInfo(chatObject.optString("sdkMsg"));
            }
            if (chatObject.has("answer")) {
                // The answer text is handed to parseMessageContent as is, without cleanString;
                // empty text gives null.
                chatMessage.answer = parseMessageContent(chatObject.optString("answer"));
            }
            if (chatObject.has("sugguestions")) {
                // This inner try keeps a non-array "sugguestions" value from aborting the whole
                // parse. Only suggestions becomes null, and the remaining fields are still read.
                try {
                    JSONArray array = chatObject.getJSONArray("sugguestions");
                    if (array != null) {
                        String[] sugguestions = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            // Array order is kept, and elements are stored without cleaning.
                            sugguestions[i] = array.optString(i);
                        }
                        chatMessage.suggestions = sugguestions;
                    }
                } catch (JSONException e) {
                    chatMessage.suggestions = null;
                }
            }
            if (chatObject.has("picurl")) {
                chatMessage.picurl = cleanString(chatObject.optString("picurl"));
            }
            if (chatObject.has("rictype")) {
                chatMessage.rictype = cleanString(chatObject.optString("rictype"));
            }
            if (chatObject.has("pu")) {
                chatMessage.pu = cleanString(chatObject.optString("pu"));
            }

            if (chatObject.has("puid")) {
                chatMessage.puid = cleanString(chatObject.optString("puid"));
            }
            if (chatObject.has("count")) {
                chatMessage.count = chatObject.optInt("count");
            }
            if (chatObject.has("aname")) {
                chatMessage.aname = cleanString(chatObject.optString("aname"));
            }
            if (chatObject.has("aface")) {
                chatMessage.aface = cleanString(chatObject.optString("aface"));
            }

            if (chatObject.has("receiver")) {
                chatMessage.receiver = cleanString(chatObject.optString("receiver"));
            }
            if (chatObject.has("receiverName")) {
                chatMessage.receiverName = cleanString(chatObject.optString("receiverName"));
            }
            if (chatObject.has("receiverType")) {
                chatMessage.receiverType = cleanString(chatObject.optString("receiverType"));
            }
            if (chatObject.has("offlineType")) {
                chatMessage.offlineType = cleanString(chatObject.optString("offlineType"));
            }
            if (chatObject.has("receiverFace")) {
                chatMessage.receiverFace = cleanString(chatObject.optString("receiverFace"));
            }

            if (chatObject.has("stripe")) {
                // Cleaning twice strips a second leading or trailing break. For example, "\n\nhi"
                // becomes "<br/>hi" after the first pass and "hi" after the second.
                chatMessage.stripe = cleanString(cleanString(chatObject.optString("stripe")));
            }
            if (chatObject.has("answerType")) {
                chatMessage.answerType = cleanString(chatObject.optString("answerType"));
            }

            // The dotted names are literal top-level keys; has() and optString() do no path
            // lookup.
            if (chatObject.has("wslink.bak")) {
                chatMessage.wslinkBak = cleanString(chatObject.optString("wslink.bak"));
            }
            if (chatObject.has("wslink.default")) {
                chatMessage.wslinkDefault = cleanString(chatObject.optString("wslink.default"));
            }

            if (chatObject.has("question")) {
                chatMessage.question = cleanString(chatObject.optString("question"));
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return chatMessage;
    }

    /**
     * Returns null for empty input. Text that is not a JSON object is caught and gives an empty
     * MessageContent. All five fields are cleaned strings.
     */
    public static MessageContent parseMessageContent(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        MessageContent messageContent = new MessageContent();
        try {
            JSONObject contentObject = new JSONObject(result);
            if (contentObject.has("msgType")) {
                messageContent.msgType = cleanString(contentObject.optString("msgType"));
            }
            if (contentObject.has("msg")) {
                messageContent.msg = cleanString(contentObject.optString("msg"));
            }
            if (contentObject.has("duration")) {
                messageContent.duration = cleanString(contentObject.optString("duration"));
            }
            if (contentObject.has("richpricurl")) {
                messageContent.richpricurl = cleanString(contentObject.optString("richpricurl"));
            }
            if (contentObject.has("richmoreurl")) {
                messageContent.richmoreurl = cleanString(contentObject.optString("richmoreurl"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageContent;
    }

    /**
     * 历史消息记录接口解析
     */
    public static MessageHistoryResult parseMessageHistory(String result) {
        // Returns null for empty input. The code is copied when present, but data is set only for
        // code "1" and only after the whole "data" array has been read, so an error in any day
        // leaves data unset.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        MessageHistoryResult messageHistoryResult = new MessageHistoryResult();
        List<MessageDay> messageResults = new ArrayList<MessageDay>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")) {
                messageHistoryResult.code = cleanString(jsonObject.optString("code"));
                // This compares the raw optString rather than the cleaned value; for a plain "1"
                // the two agree.
                if ("1".equals(jsonObject.optString("code"))) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null) {
                        MessageDay messageDay;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            messageDay = new MessageDay();
                            List<ChatMessage> messages = new ArrayList<ChatMessage>();
                            JSONObject object = jsonArray.getJSONObject(i);
                            if (object != null) {
                                if (object.has("date")) {
                                    messageDay.date = cleanString(object.optString("date"));
                                }
                                if (object.has("content")) {
                                    // content is expected to hold a JSON array; if it is an actual
                                    // array, optString yields its JSON text. Each element is
                                    // re-serialised and passed to parseChatMessage, so history
                                    // messages get the same field handling as live chat messages.
                                    String content = cleanString(object.optString("content"));
                                    if (!TextUtils.isEmpty(content)) {
                                        JSONArray contentArray = new JSONArray(content);
                                        ChatMessage message;
                                        for (int j = 0; j < contentArray.length(); j++) {
                                            message = parseChatMessage(contentArray.getJSONObject(j).toString());
                                            messages.add(message);
                                        }
                                        messageDay.messages = messages;
                                    }
                                }
                            }
                            // A day is added even without a date or content; without non-empty
                            // content its messages stay unset.
                            messageResults.add(messageDay);
                        }
                    }
                    messageHistoryResult.data = messageResults;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageHistoryResult;
    }


    /**
     * Returns null for empty input, otherwise an AnswerInfo, which is partly filled if parsing
     * fails. It mirrors parseChatMessage's handling of stripe, answerType, sugguestions and
     * question for the nested sdkMsg object.
     */
    private static AnswerInfo parseAnswerInfo(String result) {
        AnswerInfo answerInfo = null;
        if (!TextUtils.isEmpty(result)) {
            answerInfo = new AnswerInfo();
            try {
                JSONObject answerObject = new JSONObject(result);
                if (answerObject.has("stripe")) {
                    // Double cleaning removes one extra leading and trailing <br/>, as for the
                    // chat message stripe.
                    answerInfo.stripe = cleanString(cleanString(answerObject.optString("stripe")));
                }
                if (answerObject.has("answerType")) {
                    answerInfo.answerType = cleanString(answerObject.optString("answerType"));
                }
                if (answerObject.has("sugguestions")) {
                    try {
                        JSONArray array = answerObject.getJSONArray("sugguestions");
                        if (array != null) {
                            String[] sugguestions = new String[array.length()];
                            for (int i = 0; i < array.length(); i++) {
                                sugguestions[i] = array.optString(i);
                            }
                            answerInfo.suggestions = sugguestions;
                        }
                    } catch (JSONException e) {
                        answerInfo.suggestions = null;
                    }
                }
                if (answerObject.has("answer")) {
                    // Here the answer text is cleaned before parsing. An absent, empty or "null"
                    // answer becomes null, and parseMessageContent then returns null for it.
                    answerInfo.answer = parseMessageContent(cleanString(answerObject.optString("answer")));
                }
                if (answerObject.has("question")) {
                    answerInfo.question = cleanString(answerObject.optString("question"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return answerInfo;
    }

    /**
     * Returns null for empty input. type is read as an int (0 when not numeric), while count is
     * kept as cleaned text, unlike ChatMessage, where count is an int.
     */
    public static DialogItem parseDialogItem(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        DialogItem item = new DialogItem();
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("type")) {
                item.type = object.optInt("type");
            }
            if (object.has("aname")) {
                item.aname = cleanString(object.optString("aname"));
            }
            if (object.has("aface")) {
                item.aface = cleanString(object.optString("aface"));
            }
            if (object.has("content")) {
                item.content = cleanString(object.optString("content"));
            }
            if (object.has("status")) {
                item.status = cleanString(object.optString("status"));
            }
            if (object.has("msgType")) {
                item.msgType = cleanString(object.optString("msgType"));
            }
            if (object.has("count")) {
                item.count = cleanString(object.optString("count"));
            }
            if (object.has("name")) {
                item.name = cleanString(object.optString("name"));
            }
            if (object.has("face")) {
                item.face = cleanString(object.optString("face"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }


    /**
     * Returns null for empty input. Under code "1", both a "data" array and a "msg" object are
     * required. If either is missing, the exception skips the rest, leaving code set and data
     * unset.
     */
    public static GroupResult parseGroupResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        GroupResult groupResult = new GroupResult();
        List<GroupItem> list = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                groupResult.code = cleanString(object.optString("code"));
                // The raw code text is compared here; a missing "code" key has already stopped at
                // the has check.
                if (object.optString("code").equals("1")) {
                    jsonArray = object.getJSONArray("data");
                    JSONObject jb = object.getJSONObject("msg");
                    if (jb != null) {
                        // ustatus is taken raw, not cleaned, and only when its text is non-empty,
                        // so an empty value leaves the field untouched.
                        if (!TextUtils.isEmpty(jb.optString("ustatus"))) {
                            groupResult.ustatus = jb.optString("ustatus");
                        }
                    }
                    if (jsonArray != null) {
                        GroupItem item;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            item = new GroupItem();
                            new ArrayList<>();
                            JSONObject groupObject = jsonArray.getJSONObject(i);
                            if (groupObject != null) {
                                if (groupObject.has("groupId")) {
                                    item.groupId = cleanString(groupObject.optString("groupId"));
                                }
                                if (groupObject.has("channelType")) {
                                    item.channelType = cleanString(groupObject.optString("channelType"));
                                }
                                if (groupObject.has("groupName")) {
                                    item.groupName = cleanString(groupObject.optString("groupName"));
                                }
                                if (groupObject.has("companyId")) {
                                    item.companyId = cleanString(groupObject.optString("companyId"));
                                }
                                if (groupObject.has("recGroupName")) {
                                    item.recGroupName = cleanString(groupObject.optString("recGroupName"));
                                }
                                if (groupObject.has("isOnline")) {
                                    item.isOnline = cleanString(groupObject.optString("isOnline"));
                                }
                            }
                            // Every array element becomes a GroupItem, even one with none of the
                            // keys, so list positions match the response.
                            list.add(item);
                        }
                    }
                    groupResult.data = list;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return groupResult;
    }


    /**
     * Returns null for empty input. Under code "1", cids becomes a CidList only when its value is
     * non-empty text. An absent "data" object or a non-array "cids" ends parsing with the code set
     * and no data.
     */
    public static CidResult parseCidResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        CidResult data = new CidResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")) {
                data.setCode(cleanString(jsonObject.optString("code")));
            }
            if ("1".equals(cleanString(jsonObject.optString("code")))) {
                JSONObject object = jsonObject.getJSONObject("data");
                if (object.has("cids") && !TextUtils.isEmpty(cleanString(object.optString("cids")))) {
                    CidList cidList = new CidList();
                    ArrayList<String> list = new ArrayList<String>();
                    JSONArray jsonArray = object.getJSONArray("cids");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Ids are taken raw with optString, in array order, and duplicates are
                        // kept.
                        list.add(jsonArray.optString(i));
                    }
                    cidList.cids = list;
                    data.setData(cidList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns null for empty input; data is parsed only under code "1".
     */
    public static ZhiChiMessage parseZhiChiMessage(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        ZhiChiMessage zhiChiMessage = new ZhiChiMessage();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")) {
                zhiChiMessage.setCode(cleanString(jsonObject.optString("code")));
                if ("1".equals(cleanString(jsonObject.optString("code")))) {
                    // cleanString returns null for absent, empty or "null" data, so
                    // parseChatMessage receives only real text; otherwise the message keeps its
                    // code and no data.
                    if (jsonObject.has("data") && cleanString(jsonObject.optString("data")) != null) {
                        zhiChiMessage.setData(parseChatMessage(cleanString(jsonObject.optString("data"))));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return zhiChiMessage;
    }


    /**
     * Returns null for null, empty or literal "null" text, so a JSON null read through optString
     * is treated like a missing value. Otherwise each newline becomes <br/> and one break is cut
     * from each end: "\nhi\n" becomes "hi", and "a\nb" becomes "a<br/>b".
     */
    private static String cleanString(String message) {
        String normalStr = null;
        if (!TextUtils.isEmpty(message) && !message.equals("null")) {
            normalStr = message.replace("\n", "<br/>");
            // Only one leading break is removed, and the start check runs first. For example,
            // "\n\nx" gives "<br/>x". A lone "\n" becomes "<br/>", then "" after this step, so the
            // end check no longer matches and an empty string, not null, is returned.
            if (normalStr.startsWith("<br/>")) {
                normalStr = normalStr.substring(5, normalStr.length());
            }
            if (normalStr.endsWith("<br/>")) {
                normalStr = normalStr.substring(0, normalStr.length() - 5);
            }
        }
        return normalStr;
    }

}
