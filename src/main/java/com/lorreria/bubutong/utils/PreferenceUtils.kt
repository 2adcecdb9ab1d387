/*
 * Reads and writes string values in the app's default SharedPreferences, and stores the
 * user-agreement flag there as the string "1".
 */
package com.lorreria.bubutong.utils

import android.content.Context
import androidx.preference.PreferenceManager

fun getHelperString(context: Context, prefKey: String, defValue: String): String? {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    return pref.getString(prefKey, defValue)
}

fun setHelperString(context: Context, prefKey: String, value: String) {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    val editor = pref.edit()
    editor.putString(prefKey, value)
    // apply updates the in-memory value at once and writes to disk in the background without
    // waiting.
    editor.apply()
}

fun isAgreeAgreement(context: Context): Boolean {
    // A missing key reads as "0", so agreement is false until "1" is stored.
    val userAgreement: String? = getHelperString(context, "AgreeAgreement", "0")
    return "1" == userAgreement
}

fun setAgreeAgreement(context: Context, value: String) {
    setHelperString(context, "AgreeAgreement", value)
}
