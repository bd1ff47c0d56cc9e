package app.network.headers;

import android.os.Build;

import com.lorvarex.util.DeviceUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Holds no state, so the single shared INSTANCE can serve every client that installs it.
 */
public final class DeviceInfoInterceptor implements Interceptor {
    public static final DeviceInfoInterceptor INSTANCE = new DeviceInfoInterceptor();

    @Override
    final public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();

        // Starts from the incoming URL, so its existing path and query are kept; four values are
        // then passed through urlBuilder.addQueryParameter.
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        urlBuilder.addQueryParameter("hardware_platform", Build.MODEL);
        urlBuilder.addQueryParameter("os", "android");
        urlBuilder.addQueryParameter("os_version", Build.VERSION.RELEASE);
        urlBuilder.addQueryParameter("app_version", DeviceUtil.getVersionName());

        HttpUrl url = urlBuilder.build();

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(url);

        Request newRequest = requestBuilder.build();

        // Proceeds with the rebuilt request; as an application interceptor the chain has no exchange
        // yet (exchange() throws), so the chain opens its own. Any chain other than
        // RealInterceptorChain fails the cast above.
        return realChain.proceed(newRequest);
    }
}
