/* Stand-in for the ARE rich-text editor (com.chinalwb.are, not served by a registry): only the members the app calls. */
package com.chinalwb.are.spans;

import android.text.style.UnderlineSpan;

/** Underlines the text it covers. */
public class AreUnderlineSpan extends UnderlineSpan {
}
