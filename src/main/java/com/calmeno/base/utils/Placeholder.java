/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.calmeno.base.utils;

public class Placeholder {
}
