/* Stand-in for the ARE rich-text editor (com.chinalwb.are, not served by a registry): only the members the app calls. */
package com.chinalwb.are.spans;

import android.text.style.URLSpan;

/** A link in the editor's text; a tap opens its address. */
public class AreUrlSpan extends URLSpan {
    public AreUrlSpan(String url) {
        super(url);
    }
}
