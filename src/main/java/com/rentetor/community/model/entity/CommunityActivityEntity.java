/*
 * Paged list of CommunityActivity records, with page counters inherited from ListEntity. Each
 * record is Serializable, so it can go whole through Java serialization.
 */
package com.rentetor.community.model.entity;

import java.io.Serializable;
import java.util.List;

public class CommunityActivityEntity extends ListEntity {
    public List<CommunityActivity> data;

    /**
     * Each of the four time fields is a raw string paired with a _text string, and status,
     * reportstatus and paystatus likewise pair a raw value with its text; money is a String.
     */
    public static class CommunityActivity implements Serializable {

        public int id;
        public String name;
        public String image;
        public String communitys_id;
        public int signed;
        public String start_time;
        public String start_time_text;
        public String end_time;
        public String end_time_text;
        public int status;
        public String status_text;
        public int reportstatus;
        public String reportstatus_text;
        public String report_start_time;
        public String report_start_time_text;
        public String report_end_time;
        public String report_end_time_text;
        public int report_expired;
        public String money;
        public String paystatus;
        public String paystatus_text;
        public String maincontent;
    }
}
