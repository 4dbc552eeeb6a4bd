/*
 * Fixed insurance codes grouped by kind; InsuranceState.InsuranceType puts each of these codes in
 * one type's list, and containsCode finds a code only if it appears in such a list.
 */
package app.insurance.state

import app.insurance.state.InsuranceState.InsuranceCode

// Coverage
val INSURANCE_ALFASTRAH_COVERAGE = InsuranceCode("KBMV-350")

// Health and baggage
val HEALTH_AND_BAGGAGE_KBB_285 = InsuranceCode("KBB-285")
val HEALTH_AND_BAGGAGE_KBB_445 = InsuranceCode("KBB-445")

// Delay cancel
val DELAY_CANCEL_KBP_175 = InsuranceCode("KBP-175")
val DELAY_CANCEL_KBP_240 = InsuranceCode("KBP-240")
val DELAY_CANCEL_KBP_360 = InsuranceCode("KBP-360")

val COVID_KV_1123 = InsuranceCode("KV-1123")

val HEALTH_RUSSIA_KBR_0 = InsuranceCode("KBR-0")
val HEALTH_ABROAD_KBV_0 = InsuranceCode("KBV-0")
