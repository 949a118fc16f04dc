package R3;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Play services RemoteCall under its shrunk name: a is accept, given the task source under its shrunk name. */
public interface l_2 extends RemoteCall<Object, TaskCompletionSource<Object>> {
    void a(Object client, Object taskSource);

    @Override
    default void accept(Object client, TaskCompletionSource<Object> taskSource) {
        a(client, new h4.j_2(taskSource));
    }
}
