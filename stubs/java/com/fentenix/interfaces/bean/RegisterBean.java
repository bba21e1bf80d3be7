// Stand-in for the FenteNix pay/account SDK: the phone number and SMS code of a registration.
package com.fentenix.interfaces.bean;

public class RegisterBean {
    private String lName;
    private String vCode;

    public String getLName() {
        return lName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public String getVCode() {
        return vCode;
    }

    public void setVCode(String vCode) {
        this.vCode = vCode;
    }
}
