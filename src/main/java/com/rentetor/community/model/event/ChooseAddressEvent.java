/*
 * Carries the delivery address the user picked, as one public Address field set by the
 * constructor.
 */
package com.rentetor.community.model.event;

import com.rentetor.community.model.entity.Address;

/**
 * @function 选择收货地址
 */
public class ChooseAddressEvent {
    public Address address;

    public ChooseAddressEvent(Address address) {
        this.address = address;
    }
}
