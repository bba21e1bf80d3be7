// Stand-in for the Sobot customer-service chat SDK: a suggested question with its answer.
package com.sobot.chat.api.model;

public class SuggestionItem {
    public String question;
    public String docId;
    public String answer;
}
