/*
 * Flat banner record with image and link url, read and click counters, type fields, and order and
 * frequency values; it has public fields only.
 */
package com.rentetor.community.model.entity;

public class BannerInfo {

    public int id;
    public String name;
    public String image;
    public String url;
    public int status;
    public int readpoints;
    public int clickpoints;
    public String intro;
    public String bannertype_id;
    public String listimage;
    public int typestatus;
    public int order;
    public int frequency;
}
