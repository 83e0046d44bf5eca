/*
 * Declares an empty class whose instances carry no data or behaviour.
 */
package com.next.lbsupermarket.event;

public class NotifyGroupOrderEvent {
}
