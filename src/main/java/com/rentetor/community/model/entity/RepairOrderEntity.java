/*
 * Paged repair-order list with ListEntity counters; each entry shares id, content, status and
 * times with RepairOrderDetail and adds houseName.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class RepairOrderEntity extends ListEntity {

    public List<RepairOrder> data;

    public static class RepairOrder {
        public int id;
        public String maincontent;
        public int status;
        public String createTime;
        public String dealTime;
        public String houseName;
    }
}
