/*
 * Parses a raw billing answer by taking the braced value after each key. verify then checks an RSA
 * signature with SHA-1 embedded in the result part, using a Base64 X.509 public key.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** The billing service's answer: resultStatus, memo and result; verify checks result's sign. */
public final class PayResult {
    public String resultStatus;
    public String memo;
    public String result;

    public PayResult(String raw) {
        this.resultStatus = value(raw, "resultStatus=");
        this.memo = value(raw, "memo=");
        this.result = value(raw, "result=");
    }

    /**
     * Takes the text between the first '{' after the key and the next '}': "memo={ok};" gives
     * "ok". A missing key, a missing '{' (s becomes 0) or a missing '}' gives an empty string.
     */
    private static String value(String raw, String key) {
        int i = raw.indexOf(key);
        if (i < 0) {
            return "";
        }
        int s = raw.indexOf('{', i) + 1;
        int e = raw.indexOf('}', s);
        return s <= 0 || e < 0 ? "" : raw.substring(s, e);
    }

    /** 0 when result carries no sign, 1 when the sign check with the public key fails, 2 when it passes. */
    public int verify(String key) {
        // The signed content is everything before &sign=", and the signature is the text from
        // there up to the next quote; 7 is the length of &sign=".
        int i = this.result.indexOf("&sign=\"");
        if (i < 0) {
            return 0;
        }
        try {
            String sign = this.result.substring(i + 7, this.result.indexOf('"', i + 7));
            PublicKey pk = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(pk);
            s.update(this.result.substring(0, i).getBytes("UTF-8"));
            return s.verify(Base64.decode(sign, Base64.DEFAULT)) ? 2 : 1;
        } catch (Exception e) {
            return 1;
        }
    }
}
