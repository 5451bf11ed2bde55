/* Stand-in for PageMenuLayout's PageMenuViewHolderCreator (see PageMenuLayout). */
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

public interface PageMenuViewHolderCreator {
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
