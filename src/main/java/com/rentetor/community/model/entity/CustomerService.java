/*
 * Contact record of name, mobile and title strings.
 */
package com.rentetor.community.model.entity;

public class CustomerService {

    public String name;
    public String mobile;
    public String title;
}
