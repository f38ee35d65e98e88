/*
 * An empty class with no fields or methods, so an instance holds no data beyond its type.
 */
package com.calmeno.common.event;

public class RemindAddEvent {
}
