/*
 * Carries a chosen community's name with either a numeric id or an ids string, and each
 * constructor fills only one of the two.
 */
package com.rentetor.community.model.event;

/**
 * @function 选择了小区
 */
public class ChooseCommunityEvent {
    public int communityId;
    public String communityName;
    public String ids;


    public ChooseCommunityEvent(int communityId, String communityName) {
        this.communityId = communityId;
        this.communityName = communityName;
    }

    /**
     * Leaves communityId at its default of 0, so receivers of this form have to read ids instead.
     */
    public ChooseCommunityEvent(String ids, String communityName) {
        this.ids = ids;
        this.communityName = communityName;
    }
}
