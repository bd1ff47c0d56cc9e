/*
 * Abstract callback with one hook for success and one that carries the failure as a Throwable.
 */
package com.lorvarex.managers

abstract class SurveyResponseCallback {
    abstract fun onComplete()

    abstract fun onError(error: Throwable)
}
