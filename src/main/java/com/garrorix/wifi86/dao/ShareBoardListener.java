/*
 * Holds the ShareHelper it was built for and is attached as the share-board click callback of the
 * QQ Zone share action.
 */
package com.garrorix.wifi86.dao;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardListener implements ShareBoardlistener {
    final ShareHelper shareHelper;

    ShareBoardListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {

    }
}
