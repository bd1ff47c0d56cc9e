/*
 * Invoking it finishes the NUX flow, passing the arguments false, false and 3.
 */
package com.lorvarex.ui.activities

class NuxActivityNextStepsNav3(private val activity: NuxActivity) : () -> Unit by ({ activity.finishNuxFlow(false, false, 3) })
