package com.renvoro.niateams.devicebridge

import app.SecureStore
import app.network.TokenStore
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.devicebridge.relay.DeviceCredentialsStore
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.Grant
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class DeviceBridgeServiceTest : StandInTest() {
    /**
     * Builds the service from the intent that start issued, so it must follow
     * DeviceBridgeService.start.
     */
    private fun startService() = Robolectric.buildService(DeviceBridgeService::class.java, shadowOf(ctx).nextStartedService).create().startCommand(0, 1)

    @Test
    fun registersHoldsTheRelaySocketAndHandlesAnAbort() {
        // Clears any cached credentials so the device registers afresh.
        DeviceCredentialsStore::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(null, null)
        signIn("alice")
        TokenStore.setProvider { SecureStore.read(ctx, "auth-token") } // as NiaApp does at start
        DeviceBridgeService.start(ctx, "https://relay.example")
        val service = startService()
        // Waits until credentials are stored and that device's relay socket is open.
        waitUntil("relay socket") { DeviceCredentialsStore.load(ctx)?.let { it.deviceId in synchronized(backend.state) { backend.state.deviceSockets } } == true }
        val deviceId = DeviceCredentialsStore.load(ctx)!!.deviceId
        // This device is the only one registered.
        assertEquals(listOf(deviceId), runBlocking { BackendApi.getInstance(ctx).getDevices() }.map { it.deviceId })

        // Revoking a session's grant makes the relay send the device an abort for that session.
        synchronized(backend.state) {
            // A grant valid for one hour is added directly, so the revoke has something to remove.
            backend.state.devices.getValue(deviceId).grants += Grant("s_report", Instant.now().toString(), Instant.now().plusSeconds(3600).toString())
        }
        runBlocking { BackendApi.getInstance(ctx).revokeGrant("s_report", deviceId) }
        // The abort is observed only through the service's log line.
        waitUntil("abort handled") { ShadowLog.getLogsForTag("device-bridge.service").any { it.msg == "abort session=s_report id=null" } }

        // Stopped and started again, it keeps its device id and its still-fresh credentials.
        service.destroy()
        waitUntil("socket closed") { synchronized(backend.state) { deviceId !in backend.state.deviceSockets } }
        val registered = synchronized(backend.state) { backend.state.deviceTokens.size }
        DeviceBridgeService.start(ctx, "https://relay.example")
        val again = startService()
        waitUntil("relay socket again") { synchronized(backend.state) { deviceId in backend.state.deviceSockets } }
        // Equal counts mean the restart issued no new device token.
        assertEquals(registered, synchronized(backend.state) { backend.state.deviceTokens.size })
        again.destroy()
    }
}
