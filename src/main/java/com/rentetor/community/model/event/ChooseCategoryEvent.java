/*
 * Carries the id and display name of a chosen commodity category, and the only constructor sets
 * both together.
 */
package com.rentetor.community.model.event;

/**
 * @function 选择商品分类
 */
public class ChooseCategoryEvent {
    public int categoryId;
    public String categoryName;

    public ChooseCategoryEvent(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
