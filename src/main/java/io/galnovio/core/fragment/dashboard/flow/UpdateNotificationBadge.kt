package io.galnovio.core.fragment.dashboard.flow

import com.galnovio.genericui.badge.NotificationBadge

import io.galnovio.dataprovider.event.dao.EventDao
import io.galnovio.utils.config.IConfig

fun updateNotificationBadge(eventDao: EventDao, config: IConfig, notificationBadge: NotificationBadge?) {
    val events = eventDao.getPublicPushsUnRead(config.projectId)
    val unreadPushCount = events.size
    notificationBadge?.number = unreadPushCount
}
