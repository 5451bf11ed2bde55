/*
 * Page of post comments whose paging counters are declared here rather than inherited from
 * ListEntity. Each comment reuses PostEntity.Post.UsersBean for its users field and keeps
 * listimages as one string.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class PostCommentEntity {

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;

    public List<PostComment> data;

    public static class PostComment {

        public int id;
        public int rent_id;
        public int users_id;
        public int communitys_id;
        public String comment;
        public int create_time;

        // 跟帖的用户
        public PostEntity.Post.UsersBean users;

        public String status;
        public String status_text;
        public String create_time_text;

        public String listimages;

    }
}
