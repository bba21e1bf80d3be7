// Stand-in for the Sobot customer-service chat SDK: the chat history by day.
package com.sobot.chat.api.model;

import java.util.List;

public class MessageHistoryResult {
    public String code;
    public List<MessageDay> data;
}
