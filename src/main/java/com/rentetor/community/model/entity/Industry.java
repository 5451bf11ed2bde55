/*
 * Record with id, name, description and defaultimage strings.
 */
package com.rentetor.community.model.entity;

/**
 * 科技产业Bean
 */

public class Industry {

    public int id;
    public String name;
    public String description;
    public String defaultimage;
}
