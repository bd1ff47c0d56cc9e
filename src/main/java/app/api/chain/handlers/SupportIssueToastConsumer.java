/*
 * Scans a support issue list response and enqueues one user support toast when any issue holds a
 * message that is flagged isMango and is unread. The first such message ends the scan, so several
 * unread replies still produce a single toast.
 */
package app.api.chain.handlers;

import com.lorvarex.globals.Const;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.networking.responses.SupportIssue;
import com.lorvarex.networking.responses.SupportIssueMessage;

import io.reactivex.functions.Consumer;

import java.util.List;

import retrofit2.Response;

public final class SupportIssueToastConsumer implements Consumer {
    public static final SupportIssueToastConsumer INSTANCE = new SupportIssueToastConsumer();

    @Override
    public final void accept(Object obj) {
        List issues = (List) ((Response) obj).body();
        // A null body, such as from a failed response, or an empty list shows nothing.
        if (issues != null && !issues.isEmpty()) {
            // Shows one toast as soon as an unread support reply is found.
            for (SupportIssue issue : (List<SupportIssue>) issues) {
                for (SupportIssueMessage message : issue.getMessages()) {
                    if (message.isMango() && !message.isRead()) {
                        FancyToast toast = new FancyToast(2131822210);
                        toast.iconRes = 2131231438;
                        toast.withTrackingTag(Const.TrackingTag.UserSupport);
                        toast.setBackgroundColor(4);
                        toast.enqueue();
                        return;
                    }
                }
            }
        }
    }
}
