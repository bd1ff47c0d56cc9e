/*
 * Formats a SchedulableProgress as a label by filling the template_two_number_ratio resource with
 * its current and maximum progress. A null progress maps to null.
 */
package app.progress.tasks;

import androidx.arch.core.util.Function;

import com.lorvarex.R;
import com.lorvarex.struct.SchedulableProgress;
import com.lorvarex.util.StringUtil;

public final class ProgressLabelMapper implements Function {
    public static final ProgressLabelMapper INSTANCE = new ProgressLabelMapper();

    @Override
    final public Object apply(Object obj) {
        SchedulableProgress schedulableProgress = (SchedulableProgress) obj;
        // Both ints are boxed for the varargs call. For example, a current progress of 3 and a
        // maximum of 5 are passed as the two template arguments, in that order.
        return schedulableProgress == null ? null : StringUtil.getStringWithArgs(R.string.template_two_number_ratio, Integer.valueOf(schedulableProgress.getCurrentProgress()), Integer.valueOf(schedulableProgress.getMaxProgress()));
    }
}
