/*
 * Keeps a video status as a JSON string in the "video" table on top of SyncableEntity.
 * setSyncableInfo overwrites that column from the info's video status, and getVideo parses it
 * back, returning VideoStatus.Default while the column is null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.VideoData
import com.zalrobex.weplansdk.VideoStatus
import com.zalrobex.weplansdk.VideoSyncableInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "video")
class VideoEntity : SyncableEntity<VideoSyncableInfo>(), VideoData {

    @DatabaseField(columnName = "video")
    private var videoRaw: String? = null
    override fun getVideo(): VideoStatus {
        return videoRaw?.run {
            VideoStatus.fromJsonString(this)
        } ?: VideoStatus.Default
    }

    override fun setSyncableInfo(info: VideoSyncableInfo) {
        this.videoRaw = info.getVideo().toJsonString()
    }
}
