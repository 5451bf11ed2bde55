/*
 * Page of posts with its own paging counters, matching ListEntity's names without extending it.
 * Each Post carries text, a price String, status and check values paired with _text forms, a
 * nested Community and a UsersBean whose communitys field repeats the community shape as
 * CommunitysBean.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class PostEntity {

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;


    public List<Post> data;

    public static class Post {

        public String title;
        public Community communitys;
        public int goodcommentstatus;
        public String check;
        public int commentnum;
        public String check_text;
        public String price;
        public int id;
        public String introcontent;
        public String label;
        public String status;
        public String status_text;
        public String create_time_text;
        public String cate;
        public int communitys_id;


        public String newstatus;
        public String name;
        public String tel;
        public String newstatus_text;
        public UsersBean users;
        public int goodcomment;
        public int create_time;
        /**
         * listimages is a single string, not a list.
         */
        public String listimages;


        /**
         * Has the same fields as the top-level Community class plus status_text, but it is a
         * separate type, so values don't convert between them.
         */
        public static class Community {

            public String public_fee;
            public String under_community_fee;
            public int id;
            public String name;
            public String community_fee;
            public String status;
            public String status_text;
        }

        /**
         * Also used by PostCommentEntity.PostComment for a comment's users field; childnum and
         * parentnum are ints.
         */
        public static class UsersBean {

            public CommunitysBean communitys;
            public int childnum;
            public String name;
            public String image;
            public String create_time_text;
            public int communitys_id;
            public String phone;
            public int id;
            public int parentnum;

            public static class CommunitysBean {

                public String public_fee;
                public String under_community_fee;
                public int id;
                public String name;
                public String community_fee;
                public String status;
                public String status_text;
            }
        }
    }
}
