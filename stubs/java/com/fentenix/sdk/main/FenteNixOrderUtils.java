// Stand-in for the FenteNix pay/account SDK: builds the signed order (transdata) and verifies the signed
// pay result. Format: transdata=<url-encoded JSON>&sign=<url-encoded Base64 SHA1withRSA>&signtype=RSA;
// keys are Base64 (PKCS#8 private, X.509 public).
package com.fentenix.sdk.main;

import android.util.Base64;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class FenteNixOrderUtils {
    private static final String ALGORITHM = "SHA1WithRSA";

    private String appid;
    private int waresid;
    private String cporderid;
    private String appuserid;
    private float price;
    private String waresname;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setWaresid(int waresid) {
        this.waresid = waresid;
    }

    public void setCporderid(String cporderid) {
        this.cporderid = cporderid;
    }

    public void setAppuserid(String appuserid) {
        this.appuserid = appuserid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setWaresname(String waresname) {
        this.waresname = waresname;
    }

    /** The signed order, or null when it cannot be signed with the key. */
    public String getTransdata(String privateKey) {
        try {
            JSONObject json = new JSONObject();
            json.put("appid", appid);
            json.put("waresid", waresid);
            json.put("cporderid", cporderid);
            json.put("appuserid", appuserid);
            json.put("price", price);
            json.put("waresname", waresname);
            String content = json.toString();
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            return "transdata=" + URLEncoder.encode(content, "UTF-8") + "&sign=" + URLEncoder.encode(sign, "UTF-8")
                    + "&signtype=RSA";
        } catch (Exception e) {
            return null;
        }
    }

    /** True only when signvalue carries transdata whose sign verifies with the public key. */
    public static boolean checkPayResult(String signvalue, String publicKey) {
        if (signvalue == null || publicKey == null) {
            return false;
        }
        try {
            String transdata = null;
            String sign = null;
            for (String pair : signvalue.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String name = pair.substring(0, eq);
                String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if ("transdata".equals(name)) {
                    transdata = value;
                } else if ("sign".equals(name)) {
                    sign = value;
                }
            }
            if (transdata == null || sign == null) {
                return false;
            }
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(key);
            signature.update(transdata.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
