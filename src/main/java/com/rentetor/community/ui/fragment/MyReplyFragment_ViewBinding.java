/*
 * Attaches MyReplyFragment's refresh layout and WebView by id, checking each view's type, and
 * unbind nulls both fields, throwing if called a second time.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentetor.community.R;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;

public class MyReplyFragment_ViewBinding implements Unbinder {
  private MyReplyFragment target;

  public MyReplyFragment_ViewBinding(MyReplyFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    // Required lookup: a missing or wrongly typed web_view fails at bind time rather than leaving
    // mWebView null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    MyReplyFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mWebView = null;
  }
}
