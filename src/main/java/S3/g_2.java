package S3;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Play services GmsClient under its shrunk name: j is getMinApkVersion, C getServiceDescriptor, q
 * createServiceInterface, D getStartServiceAction, t getApiFeatures, G getUseDynamicLookup, P usesClientTelemetry,
 * B getService.
 */
public abstract class g_2 extends GmsClient<IInterface> implements Q3.a_2.f_2 {
    protected g_2(Context context, Looper looper, int serviceId, d_2 settings, R3.d_2 callbacks, R3.j_2 listener) {
        super(context, looper, serviceId, settings.real, callbacks, listener);
    }

    public abstract int j();

    public abstract String C();

    public abstract IInterface q(IBinder binder);

    public abstract String D();

    public abstract Feature[] t();

    public abstract boolean G();

    public abstract boolean P();

    public final IInterface B() {
        return InternalKt.service(this);
    }

    @Override
    public int getMinApkVersion() {
        return j();
    }

    @Override
    protected String getServiceDescriptor() {
        return C();
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return q(binder);
    }

    @Override
    protected String getStartServiceAction() {
        return D();
    }

    @Override
    public Feature[] getApiFeatures() {
        return t();
    }

    @Override
    protected boolean getUseDynamicLookup() {
        return G();
    }

    @Override
    public boolean usesClientTelemetry() {
        return P();
    }
}
