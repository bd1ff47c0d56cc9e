// Host stand-in: a Robolectric shadow of Couchbase Lite's AndroidContext whose storage engine is
// JdbcStorageEngine, so the app keeps `new AndroidContext(ctx)` on the JVM. Not part of the app.
package standin.couchbase;

import com.couchbase.lite.android.AndroidContext;
import com.couchbase.lite.storage.SQLiteStorageEngineFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidContext.class)
public class ShadowAndroidContext {
    @Implementation
    protected SQLiteStorageEngineFactory getSQLiteStorageEngineFactory() {
        return JdbcStorageEngine::new;
    }
}
