/*
 * Signals a commodity category change, and isDelete tells whether the change was a deletion.
 */
package com.rentetor.community.model.event;

/**
 * @function 商品种类发生变化
 */
public class CommodityCategoryChangedEvent {
    public boolean isDelete;

    public CommodityCategoryChangedEvent(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
