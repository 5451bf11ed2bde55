/*
 * Single no-argument callback interface whose one method is onTopClickListener.
 */
package com.rentetor.community.listener;

public interface ITopClickListener {
    public void onTopClickListener();
}
