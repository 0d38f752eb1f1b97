package com.drarotec.hmapp.fragment;

/**
 * The goods tab of the project picker: the goods of the category picked in the left menu, loaded
 * and searched like the project tabs.
 */
public class ProductFragment extends SingleProjectFragment {
}
