/*
 * Adds a note, valid when empty or when EncryptionManager has a key.
 */
package com.lorvarex.struct

import com.lorvarex.managers.EncryptionManager

interface SampleDataWithNote : SampleData {
    val note: String
    val isValidNote: Boolean get() {
        return note.isEmpty() || EncryptionManager.hasKey
    }
}
