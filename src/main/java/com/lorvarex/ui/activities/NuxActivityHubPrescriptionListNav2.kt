/*
 * No-op action; invoking it does nothing and holds no activity reference.
 */
package com.lorvarex.ui.activities

object NuxActivityHubPrescriptionListNav2 : () -> Unit by ({})
