// Stand-in for the Sobot customer-service chat SDK: the user's details for a chat (callers' name f): E app key,
// i phone, j email, n face URL.
package com.sobot.chat.api.model;

import java.io.Serializable;

public class f implements Serializable {
    public String E;
    public String i;
    public String j;
    public String n;
}
