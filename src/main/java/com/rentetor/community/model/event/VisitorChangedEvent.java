/*
 * Empty marker event with no data, so receivers react to its type alone.
 */
package com.rentetor.community.model.event;

public class VisitorChangedEvent {
}
