package com.renvoro.niateams

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTest

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    @Test
    fun loginOpensTheMainTabs() {
        // These credentials must match the backend's account for alice.
        compose.onNodeWithTag("input-login-username").performTextInput("alice")
        compose.onNodeWithTag("input-login-password").performTextInput("alice-pass")
        compose.onNodeWithTag("btn-login").performClick()
        await(tag = "list-sessions")
        compose.onNodeWithContentDescription("我 标签").assertExists()
    }

    @Test
    fun anEmptyFieldShowsTheBackendsError() {
        // Only the username is filled in; the login button still being there shows the form
        // stayed.
        compose.onNodeWithTag("input-login-username").performTextInput("alice")
        compose.onNodeWithTag("btn-login").performClick()
        await("请输入用户名和密码")
        compose.onNodeWithTag("btn-login").assertExists()
    }
}
