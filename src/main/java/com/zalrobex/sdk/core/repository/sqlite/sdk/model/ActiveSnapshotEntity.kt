/*
 * Maps IndoorEntity rows to the active_snapshot table. updateSnapshot narrows its return type by
 * casting the parent's result to this class, and that cast succeeds only if the parent returns an
 * ActiveSnapshotEntity.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.IndoorDataSnapshot
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "active_snapshot")
class ActiveSnapshotEntity() : IndoorEntity() {
    override fun updateSnapshot(index: Int, indoorDataSnapshot: IndoorDataSnapshot): ActiveSnapshotEntity =
        super.updateSnapshot(index, indoorDataSnapshot) as ActiveSnapshotEntity
}
