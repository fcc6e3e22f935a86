/*
 * Immutable event that carries a single int count.
 */
package com.renneria.hjdsakqw.bean.event;

public class MessageEventHongdian {
    public final int number;

    public MessageEventHongdian(int number) {
        this.number = number;
    }
}
