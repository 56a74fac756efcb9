// Stand-in for medyo's FancyButton (mehdi.sakout.fancybuttons, not served by any registry reached
// here): a clickable row with an optional icon and a text, with the setters the app calls. The text
// may also come from the layout's app:fb_text (declared in the app's res/values/attrs.xml, read by name).
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final ImageView iconView;
    private final TextView textView;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            int textRes = attrs.getAttributeResourceValue(NS, "fb_text", 0);
            textView.setText(textRes != 0 ? context.getString(textRes) : attrs.getAttributeValue(NS, "fb_text"));
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setIconResource(int drawable) {
        iconView.setImageResource(drawable);
        iconView.setVisibility(View.VISIBLE);
    }
}
