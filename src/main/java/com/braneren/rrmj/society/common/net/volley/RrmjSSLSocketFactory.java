/*
 * Builds an SSLSocketFactory that trusts the X.509 certificate stored as a raw resource. readCert
 * parses the resource, and buildKeyStore places the certificate in an empty key store under the
 * alias "ca". buildSSLSocketFactory then feeds that store into a TrustManagerFactory using the
 * platform's default algorithm, and builds a TLS SSLContext with no key managers. Each step
 * catches its checked exceptions and prints the stack trace instead of throwing, so a failed step
 * passes null on to the next one.
 */
package com.braneren.rrmj.society.common.net.volley;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 用于SSL验证
 */
public class RrmjSSLSocketFactory {

    /**
     * 返回一个SSLSocketFactory
     */
    public static SSLSocketFactory buildSSLSocketFactory(Context context, int certificateResource) {
        KeyStore keyStore = null;
        try {
            keyStore = buildKeyStore(context, certificateResource );
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        TrustManagerFactory trustManagerFactory = null;
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();//获取TMF实例的算法，该方法不需要参数，直接返回系统默认算法

        try {
            trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
            // Initialising with this key store makes the trust managers accept server chains that
            // lead to that single certificate, in place of the device's default roots.
            trustManagerFactory.init(keyStore);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default random source.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return sslContext.getSocketFactory();
    }

    /**
     * 返回一个根据证书生成的KeyStore
     */
    private static KeyStore buildKeyStore(Context context, int resId) throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());//获取KeyStore示例

        try {
            //要使用自定义的KeyStore就需要使用@null初始化。因为不需要有证书文件作为输入流，此处设为null。
            keyStore.load(null, null);

            //读取证书文件
            Certificate certificate = readCert(context, resId);

            //给KeyStore设置证书
            keyStore.setCertificateEntry("ca", certificate);//此处别名为ca。
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        return keyStore;
    }

    /**
     * 返回证书交给Certificate
     */
    private static Certificate readCert(Context context, int resId) {

        Certificate certificate = null;
        // generateCertificate reads one certificate from this stream, in either DER or Base64 PEM
        // form.
        InputStream caInput = context.getResources().openRawResource(resId);
        try {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(caInput);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return certificate;
    }


}
