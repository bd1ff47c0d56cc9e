/*
 * Invoking it finishes the NUX flow, passing the arguments true, false and 2.
 */
package com.lorvarex.ui.activities

class NuxActivityNextStepsNav1(private val activity: NuxActivity) : () -> Unit by ({ activity.finishNuxFlow(true, false, 2) })
