/*
 * Menu entry of a name and an imgUrl, both set by its sole constructor.
 */
package com.rentetor.community.model.entity;

public class MarketMenu {

    public String name;
    public String imgUrl;

    public MarketMenu(String name,String imgUrl){
        this.name = name;
        this.imgUrl = imgUrl;
    }

}
