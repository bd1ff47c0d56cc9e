/*
 * Handles the result of Branch session initialization for the splash screen. When it succeeds with
 * parameters whose converted map holds a nameValuePairs entry whose +clicked_branch_link flag is
 * true, it runs a BranchDataApplier with the activity and those parameters inside a MangoORM
 * transaction.
 */
package app.splash;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.activities.SplashActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Map;

import org.json.JSONObject;

public final class BranchDeepLinkListener implements Branch.BranchReferralInitListener {
    public final SplashActivity activity;

    @Override public final void onInitFinished(JSONObject referringParams, BranchError error) {
        SplashActivity splashActivity = this.activity;
        if(error == null && referringParams != null) {
            Map nameValuePairs = (Map)splashActivity.serializer.toMap(referringParams).get("nameValuePairs");
            boolean clickedBranchLink = false;
            // A missing nameValuePairs map or flag leaves clickedBranchLink false, so nothing is
            // applied.
            if(nameValuePairs != null && nameValuePairs.get("+clicked_branch_link") != null) {
                clickedBranchLink = ((Boolean) nameValuePairs.get("+clicked_branch_link")).booleanValue();
            }
            if(clickedBranchLink) {
                MangoORM.transact(new BranchDataApplier(splashActivity, referringParams));
            }
            referringParams.toString();
        }

    }

    public BranchDeepLinkListener(SplashActivity activity) {
        this.activity = activity;
    }
}
