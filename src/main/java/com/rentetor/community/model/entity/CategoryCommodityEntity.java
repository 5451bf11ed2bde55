/*
 * Paged list of MarketCategory.Goods, with total and page counters inherited from ListEntity.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class CategoryCommodityEntity extends ListEntity {


    public List<MarketCategory.Goods> data;

}
