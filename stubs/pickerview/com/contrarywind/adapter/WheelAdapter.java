/* Stand-in for the Android-PickerView wheel (com.contrarywind, not served by a registry): only the members the app calls. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
