/*
 * Sends pending Sendable records from a repository through a supplied API call as a SyncJob.
 * getNextChunk groups stored records by SDK version, subscription and connection fields and
 * returns only the first group, or an empty chunk. split keeps the first half of a chunk's items,
 * or returns null when there is one item or none. Both success and error delete the chunk's items
 * from the repository.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync

class SendDataSync<DATA : Sendable>(
        private val apiCall: (DataChunk<DATA>) -> ApiRequest<Any>,
        private val sendableRepository: SendableRepository<DATA>,
        private val preferencesManager: PreferencesManager
) : SyncJob<DataChunk<DATA>, Any>() {

    override fun split(data: DataChunk<DATA>): DataChunk<DATA>? {
        val list = data.getItems()
        // Example: five items give subList(0, 2), which is the first two items.
        return if(list.size > 1) DataChunk(list.subList(0, (list.size / 2)))
        else null
    }

    override fun onStart(data: DataChunk<DATA>) { }

    override fun onSuccess(data: DataChunk<DATA>) {
        sendableRepository.deleteData(data.getItems())
    }

    /**
     * Deleting on failure as well keeps failed items out of later getNextChunk results.
     */
    override fun onError(data: DataChunk<DATA>) {
        sendableRepository.deleteData(data.getItems())
    }

    override fun callApi(data: DataChunk<DATA>): ApiRequest<Any> = apiCall(data)

    // Only the first group of pending data is sent; an empty chunk means nothing to send
    override fun getNextChunk(): DataChunk<DATA> =
            toChunks(groupByKey(sendableRepository.getData())).firstOrNull() ?:
            DataChunk(emptyList())

    private fun buildKey(u: ConnectionStatus) =
        "${u.getType().getValue()}_${u.getNetworkOperator()}_${u.getNetworkCountryIso()}_${u.getSimOperator()}_${u.getSimCountryIso()}_${u.getNetworkOperatorName()}_${u.getSimOperatorName()}"

    private fun groupByKey(list: List<DATA>) =
            list.groupBy {
                "${it.getSdkVersion()}_${it.getSdkVersionName()}_" +
                        "${it.getSubscriptionId()}_${buildKey(it.getConnectionStatus())}"
            }

    private fun <T> toChunks(map: Map<T, List<DATA>>) =
            map.values.map { DataChunk(it) }

    override fun hasData(data: DataChunk<DATA>): Boolean = data.getItems().isNotEmpty()

    override fun sendData(force: Boolean) {
        doAsync {
            // Runs asynchronously, and the flag is keyed by the repository's runtime class name
            // string.
            preferencesManager.saveBooleanPreference(sendableRepository::class.java.toString(), force)
            Logger.Log.tag(force.toString()).info("SendData", sendableRepository::class.java.toString())
        }
    }
}
