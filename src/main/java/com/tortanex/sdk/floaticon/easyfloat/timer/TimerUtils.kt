/*
 * Formats seconds as zero-padded minutes:seconds, so 125 gives 02:05, and minutes never roll over
 * into hours.
 */
package com.tortanex.sdk.floaticon.easyfloat.timer

object TimerUtils {
    fun formatSeconds(seconds: Int): String {
        val minutes = (seconds / 60)
        val secs = seconds % 60
        return String.format("%02d:%02d", minutes, secs)
    }
}
