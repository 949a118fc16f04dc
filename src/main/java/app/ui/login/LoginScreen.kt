package app.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renvoro.niateams.data.AuthManager
import com.renvoro.niateams.data.WebSocketClient
import kotlinx.coroutines.launch
import theme.AppColors

/** Password login: username, password and the button; a failed login shows AuthManager's error text. */
@Composable
fun LoginScreen() {
    val context = LocalContext.current
    val auth = remember { AuthManager.getInstance(context) }
    // The activity's scope: the login goes on (user, push, voice) after this form has left the screen.
    val scope = LocalLifecycleOwner.current.lifecycleScope
    // A null error shows as "", which still takes one line's height, so the button does not jump
    // when an error appears.
    val error by auth.errorMessageFlow.collectAsState()
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background).padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Nia Teams", color = AppColors.textPrimary, fontSize = 28.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(32.dp))
        // Each edit in either field clears AuthManager's error, so a failure text goes away once
        // the user types again.
        OutlinedTextField(
            value = username,
            onValueChange = { username = it; auth.clearError() },
            label = { Text("用户名") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("input-login-username"),
        )
        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = password,
            onValueChange = { password = it; auth.clearError() },
            label = { Text("密码") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth().testTag("input-login-password"),
        )
        Spacer(Modifier.height(8.dp))
        Text(error ?: "", color = AppColors.danger, fontSize = 13.sp, modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(16.dp))
        // busy turns true before the launch and disables the button, so a second tap cannot start
        // a second login while one runs.
        Button(
            onClick = {
                busy = true
                scope.launch {
                    // The live socket opens as the app comes to the foreground signed in; a login in the
                    // foreground opens it here.
                    if (auth.loginWithPassword(username, password)) WebSocketClient.getInstance(context).connect()
                    // Runs once the login call returns, whether it succeeded or not, so the button
                    // comes back either way.
                    busy = false
                }
            },
            enabled = !busy,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
            modifier = Modifier.fillMaxWidth().height(48.dp).testTag("btn-login"),
        ) {
            // The 20dp spinner replaces the label inside the fixed 48dp button, so the button
            // keeps its size.
            if (busy) {
                CircularProgressIndicator(color = Color.White, strokeWidth = 2.dp, modifier = Modifier.size(20.dp))
            } else {
                Text("登录")
            }
        }
    }
}
