/*
 * Single code string holder.
 */
package com.rentetor.community.model.entity;

public class PassswordOpenGateEntity {

    public String code;
}
