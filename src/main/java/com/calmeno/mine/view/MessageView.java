/*
 * Extends BaseView with callbacks for a MessageBean list with its refresh flag, new items, the
 * unread count, a loading image, a page setter and two empty states, plus methods that clear
 * messages, mark all read and refresh the unread count.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.MessageBean;
import com.calmeno.common.entity.NewItemsBean;
import com.calmeno.common.entity.UnreadCountBean;

import java.util.List;

public interface MessageView extends BaseView {
    void showMessageList(List<MessageBean> list, boolean isRefresh);

    void showNewItems(NewItemsBean items);

    void showUnreadCount(UnreadCountBean unreadCount);

    void showLoadingImage();

    void dismissLoadingImage();

    void setPage(int isRefresh);

    void showNoMessages();

    void clearMessages();

    void markAllRead();

    void showMessageEmpty();

    void refreshUnread();
}
