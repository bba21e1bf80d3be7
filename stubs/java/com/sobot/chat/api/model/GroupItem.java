// Stand-in for the Sobot customer-service chat SDK: a skill group of agents.
package com.sobot.chat.api.model;

public class GroupItem {
    public String groupId;
    public String channelType;
    public String groupName;
    public String companyId;
    public String recGroupName;
    public String isOnline;
}
