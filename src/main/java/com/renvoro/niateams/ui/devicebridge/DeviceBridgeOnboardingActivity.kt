package com.renvoro.niateams.ui.devicebridge

import androidx.activity.ComponentActivity

/** The activity of the device bridge's pairing flow (the profile's "让 AI 控制本机" before pairing); its content comes with the device bridge. */
class DeviceBridgeOnboardingActivity : ComponentActivity()
