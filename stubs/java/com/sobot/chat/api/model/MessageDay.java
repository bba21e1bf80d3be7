// Stand-in for the Sobot customer-service chat SDK: the messages of one day of history.
package com.sobot.chat.api.model;

import java.util.List;

public class MessageDay {
    public String date;
    public List<ChatMessage> messages;
}
