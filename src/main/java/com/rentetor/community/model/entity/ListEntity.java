/*
 * Paging counters inherited by paged list entities: total, per_page, current_page and last_page.
 */
package com.rentetor.community.model.entity;

/**
 * 列表实体类
 */

public class ListEntity {

    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
}
