// Play services tasks under their shrunk names.
@file:Suppress("ClassName")

package h4

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

/** Task. */
class i_2(@JvmField val real: Task<*>)

/** TaskCompletionSource. */
class j_2(@JvmField val real: TaskCompletionSource<Any?>)

/** Tasks: c is forResult. */
object l_2 {
    @JvmStatic
    fun c(result: Any?) = i_2(Tasks.forResult(result))
}
