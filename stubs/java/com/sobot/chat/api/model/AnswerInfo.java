// Stand-in for the Sobot customer-service chat SDK: the robot's answer to a question.
package com.sobot.chat.api.model;

public class AnswerInfo {
    public String stripe;
    public String answerType;
    public String[] suggestions;
    public MessageContent answer;
    public String question;
}
