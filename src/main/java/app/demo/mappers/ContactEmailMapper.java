/*
 * Maps a DemoConfig to its contact email through the androidx Function interface. A null config
 * returns null rather than being dereferenced.
 */
package app.demo.mappers;

import androidx.arch.core.util.Function;

import com.lorvarex.features.demo.viewmodels.DemoMenuViewModel;
import com.lorvarex.networking.responses.DemoConfig;

public final class ContactEmailMapper implements Function {
    public static final ContactEmailMapper INSTANCE = new ContactEmailMapper();

    @Override
    final public Object apply(Object obj) {
        // A null input passes this cast, but any other non-DemoConfig value throws
        // ClassCastException.
        DemoConfig config = (DemoConfig) obj;
        int defaultValue = DemoMenuViewModel.DEFAULT_VALUE;
        return config == null ? null : config.getContactEmail();
    }
}
