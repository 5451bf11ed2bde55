/*
 * Pairs one Advertisement with a PostEntity page. Because of @SerializedName, Gson fills
 * postEntity from the JSON key lists, while ads is read under its field name.
 */
package com.rentetor.community.model.entity;

import com.google.gson.annotations.SerializedName;

public class CommunityPost {
    public Advertisement ads;

    @SerializedName("lists")
    public PostEntity postEntity;

    /**
     * Unlike BannerInfo, status and typestatus here are Strings, each with a matching _text field.
     */
    public static class Advertisement {

        public String bannertype_id;
        public String name;
        public String image;
        public String url;
        public String status;
        public String status_text;
        public int readpoints;
        public int clickpoints;
        public String intro;
        public String listimage;
        public String typestatus;
        public String typestatus_text;
        public int order;
        public int frequency;
        public int id;
    }
}
