package com.lorvarex.managers

import android.util.Base64
import app.text.recordException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.struct.Session
import javax.crypto.spec.SecretKeySpec

object EncryptionManager {
    /** Crashlytics instance used to report a missing key. */
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Checks that a valid key exists; a missing key is reported to Crashlytics.
     *
     * Returns the validity of the key, not the key itself.
     */
    @JvmStatic
    val hasKey: Boolean
        get() {
            // Each check decodes the key again and reports every failure to Crashlytics, not just
            // the first.
            if (getKey() == null) {
                recordException("null encryption key", crashlytics)
                return false
            }

            return true
        }

    /**
     * Returns the session's encryption key as an AES key. If the key does not exist or is not
     * 32 bytes long it will be null.
     */
    fun getKey(): SecretKeySpec? {
        // Null when the session has no key or it decodes to other than 32 bytes, the AES-256 key
        // length.
        Session.encryptionKey?.let { key ->
            val array = Base64.decode(key, Base64.DEFAULT)
            if (array.size == 32) {
                return SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES")
            }
        }

        return null
    }
}
