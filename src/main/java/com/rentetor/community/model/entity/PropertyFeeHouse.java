/*
 * Serializable record of a house: communityName, houseName and id.
 */
package com.rentetor.community.model.entity;

import java.io.Serializable;

public class PropertyFeeHouse implements Serializable{
    public String communityName;
    public String houseName;
    public int id;
}
