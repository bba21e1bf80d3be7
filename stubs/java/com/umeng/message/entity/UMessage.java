// Stand-in for the Umeng push SDK's UMessage (com.umeng.message.entity): a push message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();
}
