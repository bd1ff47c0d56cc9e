/*
 * A no-op action: invoking it does nothing and touches no activity.
 */
package com.lorvarex.ui.activities

object NuxActivityGuidedNav3 : () -> Unit by ({})
