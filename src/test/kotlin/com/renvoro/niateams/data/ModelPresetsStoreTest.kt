package com.renvoro.niateams.data

import app.ui.newsession.supportedModels
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class ModelPresetsStoreTest : StandInTest() {
    @Suppress("UNCHECKED_CAST")
    private fun presetsAtStart() {
        ModelPresetsStore::class.java.getDeclaredField("bootstrapped").apply { isAccessible = true }.setBoolean(ModelPresetsStore, false)
        (ModelPresetsStore::class.java.getDeclaredField("keysState").apply { isAccessible = true }.get(ModelPresetsStore) as MutableStateFlow<List<String>>)
            .value = supportedModels
    }

    @Test
    fun refreshOffersTheActivePresetsAndTheNextStartReadsThemFromTheCache() {
        presetsAtStart()
        runBlocking { ModelPresetsStore.refresh(ctx, BackendApi.getInstance(ctx)) }
        assertEquals(listOf("claude-sonnet", "gpt-4o"), ModelPresetsStore.models.value)

        presetsAtStart()
        // Until bootstrap runs, only the defaults are shown.
        assertEquals(supportedModels, ModelPresetsStore.models.value)
        ModelPresetsStore.bootstrap(ctx)
        // bootstrap reads back what refresh cached, with no network call.
        assertEquals(listOf("claude-sonnet", "gpt-4o"), ModelPresetsStore.models.value)
    }
}
