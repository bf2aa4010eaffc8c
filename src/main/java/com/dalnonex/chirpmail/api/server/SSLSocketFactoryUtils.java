/*
 * Builds TLS trust and hostname checks from certificates bundled as raw Android resources, and
 * offers two side helpers on the same kind of resource: printing a certificate's fields and
 * opening the system certificate install screen. The socket factory and the hostname verifier are
 * made separately, so a caller that wants both the bundled certificates and an address allow-list
 * must give both to its HTTP client. Each helper opens its own stream from the resource id it is
 * given, and the helpers share no state.
 */
package com.dalnonex.chirpmail.api.server;

import android.content.Context;
import android.content.Intent;
import android.security.KeyChain;

import androidx.annotation.RawRes;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SSLSocketFactoryUtils {
    /**
     * single side ssl verify
     */
    public static SSLSocketFactory getSSLSocketFactoryForOneWay(Context context, int[] certificates) {
        if (context == null) {
            return null;
        }

        SSLContext sslContext = null;
        CertificateFactory certificateFactory;
        int i = 0;
        try {
            certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);

            // Each certificate is stored under its array index as alias ("0", "1", ...), so
            // aliases never collide; with an empty array the key store stays empty.
            for (i = 0; i < certificates.length; i++) {
                InputStream is = context.getResources().openRawResource(certificates[i]);
                keyStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(is));
            }
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialised with this key store, the trust managers accept only chains that lead to
            // the certificates loaded above, not the platform's default roots.
            trustManagerFactory.init(keyStore);
            sslContext = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is offered, which is what keeps
            // the check one-way.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void getX509CerFileInfo(Context context, @RawRes int certificate) {
        try {
            InputStream in;
            //Your cer file location
            in = context.getResources().openRawResource(certificate);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(in);
            in.close();

            // Validity dates are printed as year/month/day.
            String pattern = "yyyy/MM/dd";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);

            //Get version of certificate
            String version = String.valueOf(c.getVersion());
            System.out.println("证书版本:" + version);
            // The serial number is printed in base 16.
            String serialNumber = c.getSerialNumber().toString(16);
            System.out.println("证书序列号:" + serialNumber);
            String beforeDate = sdf.format(c.getNotBefore());
            System.out.println("证书生效日期:" + beforeDate);
            String afterDate = sdf.format(c.getNotAfter());
            System.out.println("证书失效日期:" + afterDate);
            String subject = c.getSubjectDN().getName();
            System.out.println("证书拥有者:" + subject);
            String issuer = c.getIssuerDN().getName();
            System.out.println("证书颁发者:" + issuer);
            String algorithm = c.getSigAlgName();
            System.out.println("证书签名算法:" + algorithm);
        } catch (Exception e) {
            System.out.println("解析证书出错！");
            e.printStackTrace();
        }
    }

    public static void installCer(Context context, @RawRes int certificate) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = context.getResources().openRawResource(certificate);

            // Generate the certificate from resource
            final Certificate ca = cf.generateCertificate(caInput);
            // The intent carries the DER encoding of the certificate and a fixed display name; it
            // is started from GlobalCache's context rather than the one passed in, and the
            // new-task flag lets an activity start from a context that is not an activity.
            Intent installIntent = KeyChain.createInstallIntent();
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.putExtra(KeyChain.EXTRA_CERTIFICATE, ca.getEncoded());
            installIntent.putExtra(KeyChain.EXTRA_NAME, "IAT Cert");
            GlobalCache.getContext().startActivity(installIntent);
        } catch (Exception e) {
            // Failures are only logged, so the caller gets no signal that the install screen did
            // not open.
            LogUtil.logError(e.getMessage());
        }
    }

    public static HostnameVerifier getHostnameVerifier(final String[] ips) {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                boolean trusted = false;
                // A host passes when it equals any non-null entry ignoring case; the loop does not
                // stop early but the result is the same. The session is not inspected, and an
                // empty array rejects every host.
                for (String ip : ips) {
                    if (ip != null && ip.equalsIgnoreCase(hostname)) {
                        trusted = true;
                    }
                }
                return trusted;
            }
        };
    }
}
