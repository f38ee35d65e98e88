/*
 * Holds one package-private selectedIndex that starts at -1 and has no accessors.
 */
package com.calmeno.base.model;

/**
 * @desc TabLayout选中对象
 */

public class IndexHolder {

    int selectedIndex = -1;
}
