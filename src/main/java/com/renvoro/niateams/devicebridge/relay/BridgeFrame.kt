package com.renvoro.niateams.devicebridge.relay

import kotlinx.serialization.Serializable

/** A frame that the relay sends down the device socket; its "type" names the frame class. */
@Serializable
sealed interface BridgeFrame
