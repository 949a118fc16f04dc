package ui.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.renvoro.niateams.data.CursorModel

/** The model picker sheet (ModelPickerSheetKt) as Kotlin screens call it. */
@Composable
fun ModelPickerSheet(
    selectedModelId: String,
    niaPresetModels: List<String>,
    cursorModels: List<CursorModel>,
    showCursorModels: Boolean,
    defaultModelId: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) = ModelPickerSheetKt.ModelPickerSheet(
    selectedModelId, niaPresetModels, cursorModels, showCursorModels, defaultModelId, onSelect, onDismiss, currentComposer, 0,
)
