/*
 * Loads the data for the app promotion dialog from the "promotion" asset folder. loadPromotions
 * parses a JSON array of objects that each have "name" and "package". loadIcon opens the asset
 * named after a package and sizes it for a row. Both log any exception and return null instead of
 * throwing.
 */
package oblafen.promotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.lorvotix.DimenRes;
import com.lorvotix.io.StreamUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PromotionLoader {
    public static List<PromotionItem> loadPromotions(String resourceName, Context context) {
        try {
            // With resourceName "apps", the path is "promotion/apps".
            StringBuilder path = new StringBuilder("promotion").append(File.separator).append(resourceName);
            InputStream inputStream = context.getAssets().open(path.toString());
            String applicationList = StreamUtils.readString(inputStream);
            inputStream.close();
            JSONArray array = new JSONArray(applicationList);

            List<PromotionItem> items = new ArrayList<PromotionItem>(array.length());
            for (int i = 0; i < array.length(); i ++) {
                JSONObject json = array.getJSONObject(i);
                PromotionItem item = new PromotionItem();
                // getString throws if the key is missing, so one bad entry makes the whole load
                // return null.
                item.name = json.getString("name");
                item.packageName = json.getString("package");
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            Log.i("test", e.getMessage());
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    public static Drawable loadIcon(String packageName, Context context) {
        try {
            // Each icon asset is named after its package, so "oblafen.laser" is read from
            // "promotion/oblafen.laser".
            String path = "promotion/" + packageName;
            InputStream inputStream = context.getAssets().open(path);
            Drawable icon;
            try {
                icon = Drawable.createFromStream(inputStream, path);
            } finally {
                inputStream.close();
            }
            // If the stream can't be decoded, createFromStream returns null, setBounds then
            // throws, and the catch returns null.
            int defaultIconSize = context.getResources().getDimensionPixelSize(DimenRes.promotion_icon_size);
            // Sets square bounds from the dimension, for example 48 px gives (0, 0, 48, 48), which
            // setCompoundDrawables needs before it can draw the icon.
            icon.setBounds(0, 0, defaultIconSize, defaultIconSize);
            return icon;
        } catch (Exception e) {
            Log.i("test", e.getMessage());
        }
        return null;
    }
}
