package com.renvoro.niateams.ui.devicebridge

import androidx.activity.ComponentActivity

/** The activity of the device bridge's manage screen (the profile's "让 AI 控制本机" once paired); its content comes with the device bridge. */
class DeviceBridgeManageActivity : ComponentActivity()
