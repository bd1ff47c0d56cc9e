/*
 * Turns a title string into display text by filling the msg_enter_demo_title string resource with
 * it through StringUtil.getStringWithArgs. One shared instance serves every call.
 */
package app.demo.mappers;

import androidx.arch.core.util.Function;

import com.lorvarex.R;
import com.lorvarex.features.demo.viewmodels.DemoMenuViewModel;
import com.lorvarex.util.StringUtil;

public final class FormatTitleMapper implements Function {
    public static final FormatTitleMapper INSTANCE = new FormatTitleMapper();

    @Override
    final public Object apply(Object obj) {
        String title = (String) obj;
        int defaultValue = DemoMenuViewModel.DEFAULT_VALUE;
        // The title is not checked, so a null input reaches StringUtil as a null argument.
        return StringUtil.getStringWithArgs(R.string.msg_enter_demo_title, title);
    }
}
