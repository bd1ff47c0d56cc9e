/*
 * Holds the activation code of the current user's first program, read once when MockHub is first
 * used.
 */
package com.lorvarex.networking.mocks

import com.lorvarex.domain.MangoORM

object MockHub {

    val activationCode: String

    init {
        activationCode = MangoORM.getUser().getPrograms().first().activationCode
    }

}
