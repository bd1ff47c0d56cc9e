/*
 * No-op action; as a singleton it needs no activity and keeps no state.
 */
package com.lorvarex.ui.activities

object NuxActivityHubPrescriptionNav1 : () -> Unit by ({})
