/*
 * Turns a subtitle string into display text by filling the msg_enter_demo_subtitle string resource
 * with it through StringUtil.getStringWithArgs. One shared instance serves every call.
 */
package app.demo.mappers;

import androidx.arch.core.util.Function;

import com.lorvarex.R;
import com.lorvarex.features.demo.viewmodels.DemoMenuViewModel;
import com.lorvarex.util.StringUtil;

public final class FormatSubtitleMapper implements Function {
    public static final FormatSubtitleMapper INSTANCE = new FormatSubtitleMapper();

    @Override
    final public Object apply(Object obj) {
        String subtitle = (String) obj;
        int defaultValue = DemoMenuViewModel.DEFAULT_VALUE;
        // The subtitle is passed on without a check, so a null input reaches StringUtil as a null
        // argument.
        return StringUtil.getStringWithArgs(R.string.msg_enter_demo_subtitle, subtitle);
    }
}
