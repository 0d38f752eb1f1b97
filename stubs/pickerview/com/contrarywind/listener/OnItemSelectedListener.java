/* Stand-in for the Android-PickerView wheel (com.contrarywind, not served by a registry): only the members the app calls. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
