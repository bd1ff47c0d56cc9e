/*
 * Base type for a tree of tracked objects, each holding an iden, a type, timestamps, a status and
 * a parent link. Children are found by reflection: any non-transient declared field whose value is
 * a non-empty list starting with a Domain. The statuses run Loading or Created, then Loaded after
 * save, then Edited after edit, and Deleted after drop. edit walks up the parent chain, while save
 * and drop walk down to the children. copyFrom merges another instance into this one field by
 * field, preferring setters, and matches list children by equals on iden and type.
 */
package com.lorvarex.nosql

import com.lorvarex.domain.interfaces.DomainEntity
import com.lorvarex.domain.interfaces.SchedulableDeprecated
import com.lorvarex.domain.interfaces.dehydrateToAlarms
import com.lorvarex.serialization.MangoObservableProperty
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util
import org.joda.time.DateTime
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Locale
import kotlin.reflect.KProperty

abstract class Domain : DomainEntity {
    override lateinit var iden: String
    /**
     * Takes the runtime class name with its first letter lowercased, so class Task gets "task",
     * which classForName turns back into the class.
     */
    override var type: String = nameForClass(this::class.java)
    override var created = DateTime()
    override var modified = DateTime()
    @Transient
    override var status = DomainStatus.Loading

    @Transient
    override var parent: Domain? = null

    constructor() : this(false)

    open fun onAdded() {}

    open fun onEdit() {}

    open fun onDelete() {}

    open fun onDirty() {}

    open fun onRemoved() {}

    open fun onSave() {}

    constructor(forLoad: Boolean) {
        // Loaded objects start with an empty iden and Loading status, so edit does nothing until
        // save marks them Loaded.
        iden = if (forLoad) "" else StringUtil.generateRandomId()
        status = if (forLoad) DomainStatus.Loading else DomainStatus.Created
    }

    /**
     * Only the first element is checked, and an empty list never counts.
     */
    private fun isDomainList(value: Any?): Boolean {
        return value != null &&
                value is List<*> &&
                value.isNotEmpty() &&
                value[0] is Domain
    }
    /**
     * Reads only fields declared on the runtime class itself, not its superclasses, and returns
     * direct children only; single Domain fields are not included.
     */
    fun allChildren(): List<Domain> {
        val children = mutableListOf<Domain>()
        val fields = this::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                if ((field.modifiers and Modifier.TRANSIENT) == Modifier.TRANSIENT) {
                    continue
                }
                val value = field.get(this)
                if (isDomainList(value)) {
                    children.addAll(value as List<Domain>)
                }
            } catch (iae: IllegalAccessException) {
            }

        }
        return children.toList()
    }

    fun dehydrate() {

    }

    override fun setModifiedUpTree() {
        // One timestamp is shared, so this object and every ancestor get an identical modified
        // value.
        val d = DateTime()
        var current: Domain? = this

        while (current != null) {
            current.modified = d
            current = current.parent
        }
    }

    fun add(domain: Domain) {
        // Only sets the parent link; putting the child into a list field is left to the caller.
        load(domain)

        domain.onAdded()
        edit()
    }

    fun dirty() {
        this.onDirty()
    }

    fun load(domain: Domain) {
        domain.parent = this
    }

    open fun edit() {
        // The Loaded guard stops repeat edits: an object that is already Edited neither refreshes
        // modified nor passes the edit up. Because parent.edit is virtual, an Anchor ancestor
        // still reaches its MangoORM update even when it stops here.
        if (status == DomainStatus.Loaded) {
            status = DomainStatus.Edited
            modified = DateTime()
            onEdit()
            this.parent?.edit()
        }
    }

    fun editDeyhdrateToAlarms() {
        val schedulable = if (this is SchedulableDeprecated) this else null
        schedulable?.dehydrateToAlarms()
        edit()
    }

    /**
     * Deleted status also makes any later edit on this object do nothing; children are dropped
     * through their own overrides.
     */
    open fun drop() {
        status = DomainStatus.Deleted
        this.onDelete()
        for (domain in this.allChildren()) {
            domain.drop()
        }
    }

    fun remove(domain: Domain) {
        // The link is cleared before dropping, so the child no longer points into this tree; the
        // owner is then marked edited.
        domain.parent = null
        domain.onRemoved()
        domain.drop()
        edit()
    }

    /**
     * Assignments through this delegate call edit, which only takes effect once the object is
     * Loaded, so values set while loading are not marked as edits.
     */
    fun <T> markEdit(v: T): MangoObservableProperty<T> = object : MangoObservableProperty<T>(v) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            this@Domain.edit()
        }
    }

    fun <T> markEditDeyhdrateToAlarms(v: T): MangoObservableProperty<T> = object : MangoObservableProperty<T>(v) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            this@Domain.editDeyhdrateToAlarms()
        }
    }

    fun save() {
        // Marks the whole subtree Loaded, which turns on edit tracking for each node.
        status = DomainStatus.Loaded
        this.onSave()
        for (domain in this.allChildren()) {
            domain.save()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance is never equal to its
        // base.
        if (other?.javaClass != javaClass) return false

        other as Domain

        if (iden != other.iden) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iden.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * keyPath is a single field name, looked up first on the runtime class and then on each
     * superclass. A field not found, or any reflection error, gives null.
     */
    fun getValueByKeyPath(keyPath: String): Any? {
        try {
            var currentClass: Class<*>? = this::class.java
            var f : Field? = null
            while (currentClass != null) {
                try {
                    f = currentClass.getDeclaredField(keyPath)
                    f!!.isAccessible = true
                    currentClass = null
                } catch (e: NoSuchFieldException) {
                    currentClass = currentClass!!.superclass
                }
            }
            if (f == null) {
                throw Exception("keyPath: $keyPath , Obj: $type")
            }
            return f.get(this)

        } catch (ex: Exception) {
            ex.toString()
        }

        return null
    }

    fun callChildrenSetters() {
        var currentClass: Class<*>? = this::class.java

        val allFields = mutableListOf<Field>()
        // Gathers fields from the whole class hierarchy, unlike allChildren.
        do {
            allFields.addAll(currentClass!!.declaredFields)
            currentClass = currentClass.superclass
        } while (currentClass != null)

        val allMethods = Util.getSetterMethods(this::class.java)

        for (field in allFields) {
            field.isAccessible = true

            if ((field.modifiers and Modifier.TRANSIENT) == Modifier.TRANSIENT ||
                    (field.modifiers and Modifier.STATIC) == Modifier.STATIC ||
                    (field.name).startsWith("_")) {
                continue
            }

            // Field "title" maps to setter "setTitle"; fields without a matching setter are
            // skipped.
            val setMethodName = "set" + StringUtil.capitalize(field.name)

            val setMethod = allMethods[setMethodName]
            if (setMethod == null) {
                "${this::class.java.simpleName} ${field.name}"
                continue
            }

            try {
                val fieldValue = field.get(this)
                if (fieldValue != null) {
                    val params = arrayOf(fieldValue)
                    // Passes the field's current value back through its setter, so any logic in
                    // the setter runs for values that were written straight into fields.
                    setMethod.invoke(this, *params )
                }
            } catch (ex: Exception) {
                "${this::class.java.simpleName} ${field.name}"
            }
        }
    }
    fun copyFrom(from: Domain) {
        "copyFrom: ${this::class.java}"
        var currentClass: Class<*>? = this::class.java
        val allFields = mutableListOf<Field>()
        do {
            allFields.addAll(currentClass!!.declaredFields)
            currentClass = currentClass.superclass
        } while (currentClass != null)

        val allMethods = Util.getSetterMethods(this::class.java)


        for (field in allFields) {
            // Fields declared with by are stored as name$delegate, so the suffix is removed to
            // find the property's setter.
            val setMethodName = "set" + StringUtil.capitalize(field.name.removeSuffix("\$delegate"))

            val setMethod = allMethods[setMethodName]

            try {
                field.isAccessible = true
                val isTransient: Boolean = (field.modifiers and Modifier.TRANSIENT) == Modifier.TRANSIENT

                if (isTransient) {
                    continue
                }

                var current = readFieldValue(field, this)

                // A null source value never overwrites this object.
                val value = readFieldValue(field, from) ?: continue


                // If nothing is held yet the source value is taken as is. An empty current list is
                // not a Domain list, so it falls to the plain assignment at the end.
                if (current == null) {
                    if (setMethod != null) {
                        val params = arrayOf(value)
                        setMethod.invoke(this, *params)
                    } else {
                        field.set(this, value)
                    }
                } else if (current is Domain) {
                    // The existing nested object is kept and merged in place, so references to it
                    // stay valid; the nested copyFrom also edits it.
                    current.copyFrom(value as Domain)
                    if (setMethod != null) {
                        val params = arrayOf(current)
                        setMethod.invoke(this, *params)
                    } else {

                        "${this::class.java.simpleName} ${field.name}"
                        field.set(this, current)

                    }
                } else if (isDomainList(current)) {
                    // The source list decides order and membership. Example: current [A, B] and
                    // source [B', C] give [B merged from B', C], so A is dropped and C is taken
                    // from the source.
                    val dom1Toplevel = ArrayList<Domain>(value as List<Domain>)
                    val dom2Toplevel = current as List<Domain>

                    val joinedTopLevel = ArrayList<Domain>(dom1Toplevel.size)

                    for (domain in dom1Toplevel) {
                        if (dom2Toplevel.contains(domain)) {
                            val existingDomain = dom2Toplevel[dom2Toplevel.indexOf(domain)]
                            existingDomain.copyFrom(domain)
                            joinedTopLevel.add(existingDomain)
                        } else {
                            joinedTopLevel.add(domain)
                        }
                    }

                    if (setMethod != null) {
                        val params = arrayOf(joinedTopLevel)
                        setMethod.invoke(this, *params)
                    } else {
                        "${this::class.java.simpleName} ${field.name}"
                        field.set(this, joinedTopLevel)
                    }
                } else {
                    if (setMethod != null) {
                        val params = arrayOf(value)
                        setMethod.invoke(this, *params)
                    } else {

                        field.set(this, value)

                    }
                }
            } catch (ex: java.lang.Exception) {
                "${this::class.java.simpleName} ${field.name}"
            }
        }
        // Runs edit at the end, so the merge counts as a change once this object is Loaded.
        this.edit()
    }

    private fun readFieldValue(field: Field, obj: Domain): Any? {
        val name = field.name.removeSuffix("\$delegate")
        if (name == field.name) return field.get(obj)
        // Delegated properties are read through their public getter, so the value comes back
        // rather than the delegate object.
        return obj.javaClass.getMethod("get" + StringUtil.capitalize(name)).invoke(obj)
    }

    /**
     * Recursion goes on below Loaded nodes, so an unsaved grandchild under a saved parent is still
     * found. The Set removes duplicates using equals.
     */
    fun deepSearchChildren(): Set<Domain> {
        val deeps = mutableSetOf<Domain>()
        if (this.status != DomainStatus.Loaded) {
            deeps.add(this)
        }
        for (child in allChildren()) {
            val childDecendants = child.deepSearchChildren()
            deeps.addAll(childDecendants)
        }

        return deeps
    }


    companion object {
        private const val TAG = "Domain"

        @JvmStatic
        fun classForName(name: String): Class<out Domain>? {
            return try {
                Class.forName("com.lorvarex.domain.${name.substring(0, 1).uppercase(Locale.ROOT)}${name.substring(1)}").asSubclass(Domain::class.java)
            } catch (e: ClassNotFoundException) {
                null
            }

        }

        @JvmStatic
        fun nameForClass(`class`: Class<*>): String {
           // Lowercases only the first character, so "TaskList" becomes "taskList".
           return `class`.simpleName.substring(0, 1).lowercase(Locale.ROOT) + `class`.simpleName.substring(1)
        }
    }
}
