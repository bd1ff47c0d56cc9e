/*
 * Task that carries a list of habit types, empty by default; its name is always the
 * task_habit_name string, and Jackson builds it with an injected forLoad flag.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.R
import com.lorvarex.domain.abstracts.Task
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.util.StringUtil

class HabitTask @JsonCreator
constructor(@JacksonInject("forLoad") forLoad: Boolean = false) : Task(forLoad) {
    var habitTypes: List<HabitType> = emptyList()

    override fun getName(): String =
        StringUtil.getString(R.string.task_habit_name)
}
