/*
 * Paged list of notices with counters from ListEntity; each notice has a title, main content, an
 * int creation time with text and a status pair.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class PropertyNoticeEntity extends ListEntity {

    public List<PropertyNotice> data;

    public static class PropertyNotice {
        public int id;
        public int communitys_id;
        public String title;
        public String maincontent;
        public int create_time;
        public String status;
        public String status_text;
        public String create_time_text;
    }
}
