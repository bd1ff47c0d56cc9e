/*
 * The constructor loads the platform's default trust managers and decodes the hex pin strings into
 * byte arrays, once per instance. checkServerTrusted first lets every system manager validate the
 * chain, then walks the chain for a certificate whose subject CN equals a PINNED_DOMAINS entry and
 * compares its SHA-256 digest with pinnedHashes. Any CertificateException, from either stage,
 * rejects the connection.
 */
package com.lorvarex.networking;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * X509TrustManager that runs the system trust checks and, for certificates whose CN is one of the
 * pinned domains, additionally requires the certificate's SHA-256 hash to be one of the pinned hashes.
 */
public class PinningTrustManager implements X509TrustManager {
    /**
     * Captures the CN value up to the next comma, case-insensitively; from
     * "CN=static.main-domain.example, O=Org" it yields "static.main-domain.example".
     */
    public static final Pattern CN_PATTERN = Pattern.compile("CN=([^,]*)", Pattern.CASE_INSENSITIVE);

    /**
     * System trust managers; they validate the chain but not the pins.
     */
    public final TrustManager[] systemTrustManagers;

    /**
     * Hex encoded SHA-256 hashes of the pinned certificates.
     */
    public static String[] pinnedHashStrings = {
            "f8be8355b48e997ac07cecbc53e79c289253a30441efb10bd6b4492fae51df4f",
            "9b7571008fc57e5332549295e216554017a7b60e80b67138a3525ea95f01bdca",
            "e471aa6680b2d9ac06dc893c47681a6c67cb65cf289b2dbf6d712c15e6442b8a",
            "984c2aa0a9451e50697eb3dabbc5bce6fa0f3649d5dd79f050143c32b130980a",
            "b16a38818de569ab82cfc7328e80d6a2d852d1e3e4cee511caa5053964051521",
            "4999e4c2ff7f70c5d05d63f3511605c2cca1fed121b0e939adf5a59ee62b8a36",
            "e471aa6680b2d9ac06dc893c47681a6c67cb65cf289b2dbf6d712c15e6442b8a",

            "adbe6a78f887b1c363e42bf4ef5aa14e65e20b49d86d88cf839ddd179caaef0f",
            "1e0b67f573136a7915178482b9e963cb6897624da33afc97e32c3f0dda5f83f7",

            "9265f6370c51aef3671adedc44103fa41536a34b987c034d90447bc687063d97",
            "441a9dee4f4dd5099729bec78dafb9e590a724cfa9a16b637ab8eb9b1eb905e5",
            "7c86164c5d061033d314fec48184e83a6dd3990276e7c46b9b2423003ac4d32c",
            "06a9bc098cdce2c636877a6b8000078a7df5cc6ee6c05415dbe851841db7cf33",
            "2b4f683f7606a8c07580c2d1462a69164db0055feba8c1fca3068f1055d1edf3",
            "f826a1758ee45dbf68a1234e5d94541f24bcb6b7f004280f0b7e5e3d3bf024d6",
            "92e08056d560402f56496afc2ea8bcb5033fdab05f74e72624bb56fcb3fcedd1",
            "64b0a013164ab2a7ceea3193dd2da56b1ded9074bfbf4004e4aa8f76b00a79c1",
            "3a857fdd79b1682874a75bf14fc7935b322160b550af7bf028827fbcc4a75f46",
            "183d754bc5d53950a22f2fc525d01afaf480b8b3ea7fb643d64a820fe2c415c6",
            "59b142a177086e53edb2649f9d8943162d82d1444f05737b141060f7fdddd21d",

            "f5900b53e279c6630da75e36a065568c5f1e2ddd780ef9327e00aa27075e6650",
            "84804dbc6b36a453a97e6e4d0ec4d978d32604691777f03212c6a3c57d93bab3"
    };

    /**
     * Filled from pinnedHashStrings in the constructor; that static array is not final, and edits
     * to it after construction are not seen by an existing instance.
     */
    public final List<byte[]> pinnedHashes = new LinkedList<>();

    /**
     * Matched against the CN with equalsIgnoreCase as literal strings, so a wildcard entry matches
     * only a certificate whose CN is that exact wildcard text, not a concrete host under it.
     */
    public static final String[] PINNED_DOMAINS = new String[]{
            "*.short-domain.example",
            "*.main-domain.example",
            "static.main-domain.example",
            "static.short-domain.example"
    };

    public PinningTrustManager() {
        TrustManagerFactory trustManagerFactory;
        try {
            trustManagerFactory = TrustManagerFactory.getInstance("X509");
            // A null KeyStore makes the factory use the platform's default trusted CA store.
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException | NoSuchAlgorithmException e) {
            // Failure here surfaces as an AssertionError rather than a checked exception.
            throw new AssertionError(e);
        }

        systemTrustManagers = trustManagerFactory.getTrustManagers();
        for (String hashString : pinnedHashStrings) {
            pinnedHashes.add(hexStringToByteArray(hashString));
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Rejects every client chain unconditionally.
        throw new CertificateException("Client certificates not supported!");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Standard chain validation against the system trust store
        for (TrustManager tm : systemTrustManagers) {
            ((X509TrustManager) tm).checkServerTrusted(chain, authType);
        }

        // Reached only if every system manager accepted the chain, since each check throws on
        // failure. If no certificate has a pinned CN, the loop ends and the method returns with
        // only the system checks applied.
        for (X509Certificate certificate : chain) {
            String certDn = certificate.getSubjectDN().getName();
            String commonName = null;

            // A null or blank subject DN leaves commonName null; equalsIgnoreCase(null) returns
            // false, so such a certificate is never treated as pinned.
            if (certDn != null && certDn.trim().length() != 0) {
                Matcher matcher = CN_PATTERN.matcher(certDn);
                if (matcher.find()) {
                    commonName = matcher.group(1);
                }
            }

            boolean matches = false;
            for (String host : PINNED_DOMAINS) {
                if (host.equalsIgnoreCase(commonName)) {
                    matches = true;
                    break;
                }
            }

            // Only the first certificate of a pinned domain is checked against the pins
            if (matches) {
                boolean foundMatchingCert = false;

                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    // The digest covers the whole DER encoding of the certificate, not only its
                    // public key, so a reissued certificate needs a new pin even with the same
                    // key; getEncoded failures are CertificateExceptions and propagate.
                    messageDigest.update(certificate.getEncoded());
                    byte[] extractedHash = messageDigest.digest();

                    Iterator<byte[]> iterator = pinnedHashes.iterator();
                    while (iterator.hasNext()) {
                        if (Arrays.equals(iterator.next(), extractedHash)) {
                            foundMatchingCert = true;
                            break;
                        }
                    }
                } catch (NoSuchAlgorithmException e) {
                    // SHA-256 is an algorithm every Java platform must provide; this maps the
                    // checked exception to the type the interface allows.
                    throw new CertificateException(e);
                }

                if (!foundMatchingCert) {
                    throw new CertificateException("Invalid pin for a pinned domain!");
                }

                return;
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array advertises no accepted issuers.
        return new X509Certificate[0];
    }

    /**
     * Decodes a hex string into its bytes.
     */
    private static byte[] hexStringToByteArray(String s) {
        // Expects an even-length hex string: an odd length makes charAt(i + 1) throw, and a
        // non-hex character makes Character.digit return -1, which is folded into the byte
        // unchecked.
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // High nibble shifted left four plus low nibble, then narrowed: "a5" gives (10 << 4) +
            // 5 = 165, stored as byte -91.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
