// Stand-in for the Sobot customer-service chat SDK: the company's chat settings given at chat start.
package com.sobot.chat.api.model;

public class CompanyInfo {
    public String uid;
    public String adminNonelineTitle;
    public String robotLogo;
    public String userOutWord;
    public String adminHelloWord;
    public String userTipTime;
    public String userTipWord;
    public String robotHelloWord;
    public String adminTipWord;
    public String companyName;
    public String type;
    public String cid;
    public String companyStatus;
    public String robotName;
    public String isblack;
    public String userOutTime;
    public String robotUnknownWord;
    public String token;
    public String color;
    public String onORoff;
    public String robotCommentTitle;
    public String manualCommentTitle;
    public String adminTipTime;
    public String groupflag;
    public String companyId;
    public String msgTxt;
    public String msgTmp;
    public int ustatus;
    public int inputTime;
    public int msgFlag;
    public int guideFlag;
}
