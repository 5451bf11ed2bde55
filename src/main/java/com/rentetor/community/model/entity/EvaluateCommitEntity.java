/*
 * Evaluation payload for one order_id and user_id, holding per-goods content text and lists of
 * image strings.
 */
package com.rentetor.community.model.entity;

import java.util.List;

public class EvaluateCommitEntity {

    public int order_id;
    public int user_id;

    public List<Evaluate> data;


    public static class Evaluate{
        public int goods_id;
        public String content;
        public List<String> imgs;
    }
}
