package standin.host;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.lorvarex.MangoApp;

import org.robolectric.Robolectric;

/**
 * Host stand-in: the app's own MangoApp, started the way Android starts it. Android creates the manifest's
 * content providers (Firebase's and Facebook's start-up providers) before Application.onCreate; Robolectric
 * creates none unless asked, so this does that step first. It also gives the JVM Android's default SAX
 * parsing (HostSAXParserFactory).
 */
public class HostMangoApp extends MangoApp {
    @Override
    public void onCreate() {
        System.setProperty("javax.xml.parsers.SAXParserFactory", HostSAXParserFactory.class.getName());
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class), info.authority);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
