/* Stand-in for androidx.viewbinding (the view binding runtime, not served by a registry here): only the members that the libraries' generated bindings use. */
package androidx.viewbinding;

import android.view.View;

/** A generated binding of a layout: its root view. */
public interface ViewBinding {
    View getRoot();
}
