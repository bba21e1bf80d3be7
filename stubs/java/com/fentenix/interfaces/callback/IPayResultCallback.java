// Stand-in for the FenteNix pay/account SDK: receives the pay result (code 0 = paid, with the signed result).
package com.fentenix.interfaces.callback;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signvalue, String resultInfo);
}
