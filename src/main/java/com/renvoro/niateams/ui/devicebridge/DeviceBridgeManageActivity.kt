package com.renvoro.niateams.ui.devicebridge

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import app.onboarding.DeviceBridgeManageScreen
import theme.AppColors

/** Hosts the device bridge's manage screen; its back (and turning the bridge off) closes it. */
class DeviceBridgeManageActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize(), color = AppColors.background) {
                    // The screen closes the activity itself through finish, both on back and when
                    // the bridge is turned off.
                    DeviceBridgeManageScreen(onBack = ::finish)
                }
            }
        }
    }
}
