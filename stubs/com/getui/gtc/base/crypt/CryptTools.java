// Stand-in for Getui common component gtc (com.getui.gtc, not served): message digests.
package com.getui.gtc.base.crypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptTools {
    /** The digest of data under the named algorithm (e.g. "MD5"), as lower-case hex. */
    public static String digestToHexString(String algorithm, byte[] data) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
