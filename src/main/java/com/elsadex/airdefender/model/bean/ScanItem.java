/*
 * Wraps one item of any type together with a name; the constructor leaves name null.
 */
package com.elsadex.airdefender.model.bean;

public class ScanItem<T> {
    public String name;
    public T item;

    public ScanItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
