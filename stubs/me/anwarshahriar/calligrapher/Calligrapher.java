package me.anwarshahriar.calligrapher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Replacement of the Calligrapher library (not served by any reachable registry): loads a font
 * from the app's assets and sets it on every TextView under an activity's content or a view.
 */
public class Calligrapher {

    private final Context context;

    public Calligrapher(Context context) {
        this.context = context;
    }

    /**
     * Only the activity's content is walked; the flag is taken as given and changes nothing here.
     */
    public void setFont(Activity activity, String fontPath, boolean includeActionBar) {
        setFont(activity.findViewById(android.R.id.content), fontPath);
    }

    public void setFont(View view, String fontPath) {
        setTypeface(view, Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    private static void setTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
