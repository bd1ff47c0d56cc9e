/*
 * Gives Domain objects a stored identity and revision, and passes their lifecycle on to MangoORM.
 * Edits outside the Loading state call update, and drops call delete. The identity and revision
 * live in the private _id and _rev fields, and couchId and couchRev are transient accessors over
 * them.
 */
package com.lorvarex.nosql

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.domain.MangoORM
import java.util.Locale

abstract class Anchor : Domain {
    /**
     * The getter always reads _id, so the setter must also write _id for a new value to be seen.
     */
    @Transient var couchId = ""
        set(value) {
            this._id = value
            field = value
        }
        get() = this._id
    private var _id = ""

    @Transient var couchRev : String? = ""
        set(value) {
            this._rev = value
            field = value
        }
        get() = this._rev
    private var _rev : String? = null

    @Transient
    private val crashlytics = FirebaseCrashlytics.getInstance()

    constructor() : super() {

    }

    constructor(forLoad: Boolean ) : super(forLoad) {

    }

    /**
     * super.edit only changes status when it is Loaded, but this update runs for every status
     * except Loading, so Created or already Edited objects are also sent.
     */
    override fun edit() {
        super.edit()

        if (this.status != DomainStatus.Loading) {
            MangoORM.update(this)
        }
    }

    override fun drop() {
        super.drop()

        MangoORM.delete(this)
    }

    companion object {

        const val TAG = "Anchor"

        @JvmStatic
        fun classForName(name: String): Class<out Anchor>? {
            var c: Class<*>? = null
            try {
                val pkg = "com.lorvarex.domain."
                c = Class.forName("$pkg${name.substring(0, 1).uppercase(Locale.ROOT)}${name.substring(1)}")
            } catch (e: ClassNotFoundException) {
            }

            return c?.asSubclass(Anchor::class.java)
        }
    }
}
