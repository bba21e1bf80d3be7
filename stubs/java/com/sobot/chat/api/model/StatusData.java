// Stand-in for the Sobot customer-service chat SDK: a status reply's data.
package com.sobot.chat.api.model;

public class StatusData {
    public String status;
    public String msg;
}
