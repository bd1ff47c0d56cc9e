/*
 * Declares the state every stored entity shares: status, parent, type, identifier, timestamps and
 * a setModifiedUpTree hook.
 */
package com.lorvarex.domain.interfaces

import com.lorvarex.nosql.Domain
import com.lorvarex.nosql.DomainStatus
import org.joda.time.DateTime

interface DomainEntity {
    var status: DomainStatus
    var parent: Domain?

    var type: String

    var iden: String

    var modified: DateTime
    var created: DateTime

    fun setModifiedUpTree()
}
