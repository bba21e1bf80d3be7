// Stand-in for the FenteNix pay/account SDK: an order handed to the web pay screen.
package com.fentenix.interfaces.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private String payParam;
    private String payTypeKey;
    private String payTypeName;
    private boolean hidden;

    public String getPayParam() {
        return payParam;
    }

    public String getPayTypeKey() {
        return payTypeKey;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public boolean isHidden() {
        return hidden;
    }
}
