// Stand-in for the Sobot customer-service chat SDK: the ids of past conversations.
package com.sobot.chat.api.model;

import java.util.List;

public class CidList {
    public List<String> cids;
}
