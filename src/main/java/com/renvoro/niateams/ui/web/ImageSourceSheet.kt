/*
 * Builds the content of an attachment bottom sheet with an optional camera row, a gallery row and
 * a file row. The owner passes in the MutableState that shows the sheet, a camera callback and two
 * activity-result launchers. Each action handed to attachmentRow first sets that state to false
 * and only then runs the callback or launches a picker. draw returns a remembered lambda for use
 * as the sheet's ColumnScope content.
 */
package com.renvoro.niateams.ui.web

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 添加附件的底部菜单：拍照（允许时）/ 照片图库 / 选择文件。点任一项都先关闭菜单，再执行对应动作。
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ImageSourceSheet(
    private val allowCamera: Boolean,
    private val sheetVisibility: MutableState<Boolean>,
    private val captureCamera: () -> Unit,
    private val pickImage: ActivityResultLauncher<PickVisualMediaRequest>,
    private val pickFiles: ActivityResultLauncher<String>,
) {
    /**
     * With no keys, remember returns the lambda built on first composition, so the caller gets the
     * same content value on every recomposition.
     */
    @Composable
    fun draw(): @Composable ColumnScope.() -> Unit = remember { { drawSheet() } }

    @Composable
    private fun ColumnScope.drawSheet() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (allowCamera) {
                // Keyed on the state and the callback, so the lambda is rebuilt only when one of
                // them is replaced; the gallery and file actions follow the same rule.
                val cameraAction = remember(sheetVisibility, captureCamera) {
                    { sheetVisibility.dismissAndRun(captureCamera) }
                }
                attachmentRow("拍照", cameraAction)
            }
            val galleryAction = remember(sheetVisibility, pickImage) {
                { sheetVisibility.dismissAndPickGallery(pickImage) }
            }
            attachmentRow("照片图库", galleryAction)
            val fileAction = remember(sheetVisibility, pickFiles) {
                { sheetVisibility.dismissAndPickFile(pickFiles) }
            }
            attachmentRow("选择文件", fileAction)
        }
    }

    private fun MutableState<Boolean>.dismissAndRun(action: () -> Unit) {
        // The sheet is closed before the camera or picker starts, so it is already hidden when the
        // user returns.
        this.value = false
        action()
    }

    private fun MutableState<Boolean>.dismissAndPickGallery(launcher: ActivityResultLauncher<PickVisualMediaRequest>) {
        this.value = false
        // ImageOnly makes the system photo picker offer images and no videos.
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun MutableState<Boolean>.dismissAndPickFile(launcher: ActivityResultLauncher<String>) {
        this.value = false
        launcher.launch("*/*")
    }
}
