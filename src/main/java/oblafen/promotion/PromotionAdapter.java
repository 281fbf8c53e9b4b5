/*
 * Adapts a list of promoted apps to text rows in the "more apps" dialog, each with the app's icon
 * on the left. Rows are built by position straight from the list. getItem and getItemId return no
 * data, so a click handler has to use the position with the same list.
 */
package oblafen.promotion;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotix.LayoutRes;

import java.util.List;

public final class PromotionAdapter extends BaseAdapter {
    private List<PromotionItem> items;
    private Context context;

    public PromotionAdapter(List<PromotionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public final int getCount() {
        // A null list, which loadPromotions returns on failure, counts as empty.
        return (this.items != null) ? this.items.size() : 0;
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            // A recycled row is reused as is. Only a new row is inflated, with no parent.
            textView = (TextView) LayoutInflater.from(this.context).inflate(LayoutRes.promotion_item, null);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                textView.setTextColor(Color.BLACK);
            }
        }

        PromotionItem item = this.items.get(position);
        textView.setText(item.name);
        // setCompoundDrawables uses the drawable's existing bounds, which loadIcon sets. A null
        // icon leaves the row without an image.
        textView.setCompoundDrawables(PromotionLoader.loadIcon(item.packageName, this.context), null, null, null);
        return textView;
    }
}
