/* Stand-in for the ARE rich-text editor (com.chinalwb.are, not served by a registry): only the members the app calls. */
package com.chinalwb.are.spans;

import android.text.style.SuperscriptSpan;

/** Raises the text it covers above the baseline. */
public class AreSuperscriptSpan extends SuperscriptSpan {
}
