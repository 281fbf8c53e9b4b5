/*
 * Answers a tap on a dialog's list by finding the PromotionItem at the tapped position and asking
 * the package manager for that package's launch intent. A null intent means there is nothing to
 * launch, and only in that case is the package handed to AppUtils.openMarket.
 */
package oblafen.promotion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorvotix.AppUtils;

import java.util.List;

/**
 * Starts the tapped app when it can be launched; otherwise opens its store page.
 */
public final class PromotionClickListener implements DialogInterface.OnClickListener {
    private final List<PromotionItem> items;
    private final Context context;

    public PromotionClickListener(List<PromotionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is the position of the tapped row, so items must be in the same order as the
        // dialog's rows; a position outside the list throws.
        String packageName = items.get(which).packageName;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            context.startActivity(launch);
        } else {
            AppUtils.openMarket(packageName, context);
        }
    }
}
