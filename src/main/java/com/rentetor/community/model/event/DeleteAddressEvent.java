/*
 * Carries the id of the address that was deleted.
 */
package com.rentetor.community.model.event;

/**
 * @function 删除地址
 */
public class DeleteAddressEvent {
    public int addressId;

    public DeleteAddressEvent(int addressId) {
        this.addressId = addressId;
    }
}
