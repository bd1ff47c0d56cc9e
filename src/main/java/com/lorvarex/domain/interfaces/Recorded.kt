package com.lorvarex.domain.interfaces

import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Recorder
import com.lorvarex.util.Util

/**
 * Entity whose records are kept by a Recorder
 */
interface Recorded : Tracked {
    var recorderID: String
    var recorderName: String
    fun onRecorderCreated(recorder: Recorder)
}

fun Recorded.createRecorder(): Recorder {
    if(Util.isBasketThread()) {
        return doCreateRecorder()
    }
    // Replaced by the recorder made inside the transaction.
    var recorder = Recorder()
    MangoORM.transact {
        recorder = doCreateRecorder()
    }
    return recorder
}

fun Recorded.doCreateRecorder(): Recorder {
    val recorder = MangoORM.recorderCreate()
    // recorderID is set before addRecorder and onRecorderCreated run, so the entity already points
    // at the new recorder during the callback.
    recorderID = recorder.iden
    MangoORM.getUser().addRecorder(recorder)
    recorder.name = recorderName
    onRecorderCreated(recorder)
    return recorder
}

val Recorded.recorder: Recorder
    get() {
        //we have recorder name, and recorder ID
        val recorder = MangoORM.getRecorderById(recorderID) ?:  MangoORM.getRecorderByName(recorderName)

        // fall back to creating a new recorder
        return  recorder ?: createRecorder()
    }
