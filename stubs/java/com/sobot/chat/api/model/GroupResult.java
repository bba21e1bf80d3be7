// Stand-in for the Sobot customer-service chat SDK: the list of skill groups.
package com.sobot.chat.api.model;

import java.util.List;

public class GroupResult {
    public String code;
    public String ustatus;
    public List<GroupItem> data;
}
