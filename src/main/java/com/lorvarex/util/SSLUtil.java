/*
 * Builds the TLS socket factory: trust decisions go to a PinningTrustManager, and client keys come
 * from the clientcert.p12 asset, opened as a PKCS12 keystore with a password derived by
 * swapAdjacentChars and then xorWithKey. A keystore that cannot be loaded is replaced by null and
 * setup continues, while any other failure surfaces as one RuntimeException.
 */
package com.lorvarex.util;

import com.lorvarex.MangoApp;
import com.lorvarex.networking.PinningTrustManager;

import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SSLUtil {
    public static char[] emptyPassword = new char[]{};
    public static String password = new String(emptyPassword);

    public static SSLSocketFactory createSocketFactory() {

        SSLContext sslContext = null;
        try {
            TrustManager[] tm = new TrustManager[]{new PinningTrustManager()};
            KeyStore keyStore;
            // The same derived string opens the keystore and unlocks its keys, so both must share
            // one password.
            String maybePasswordString = xorWithKey(swapAdjacentChars(password));
            try {
                keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(MangoApp.instance.getAssets().open("clientcert.p12"),
                        xorWithKey(swapAdjacentChars(password)).toCharArray());
            } catch (Exception e) {
                // If these certs are incorrect or unavailable, fail gracefully
                keyStore = null;
            }
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance("");
            keyManagerFactory.init(keyStore, maybePasswordString.toCharArray());
            KeyManager[] kms = keyManagerFactory.getKeyManagers();
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kms, tm, null);
        } catch (Exception e) {
            sslContext = null;
        }

        // Any failure in the block above arrives here as this exception.
        if (sslContext == null) {
            throw new RuntimeException("sslContext is null");
        }

        return sslContext.getSocketFactory();
    }

    // Recovers the stored password: adjacent characters are swapped back, then XORed with a key.

    public static String xorWithKey(String pw) {
        char[] passwordXORKey = "".toCharArray();
        char[] passwordCharArray = pw.toCharArray();
        char[] xorPassword = passwordCharArray.clone();
        for (int i = 0; i < 32; i++) {
            // Covers the first 32 characters, so the input needs at least that many; the key is
            // cycled by index modulo its length, and XOR with the same key undoes itself.
            char c = (char) (xorPassword[i] ^ passwordXORKey[i % passwordXORKey.length]);
            xorPassword[i] = c;
        }
        return new String(xorPassword);
    }

    public static String swapAdjacentChars(String pw) {
        char[] passwordCharArray = pw.toCharArray();
        char[] pwCopy = passwordCharArray.clone();
        // Swaps each pair within the first 32 characters, so "ABCD" at the start becomes "BADC";
        // applying it twice restores the input, which needs at least 32 characters.
        for (int i = 0; i < 32; i += 2) {
            pwCopy[i] = passwordCharArray[i + 1];
            pwCopy[i + 1] = passwordCharArray[i];
        }
        return new String(pwCopy);
    }

}
