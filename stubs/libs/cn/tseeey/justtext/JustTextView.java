// Stand-in for JustTextView (cn.tseeey.justtext): a TextView for justified text, shown here as plain
// TextView text.
package cn.tseeey.justtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustTextView extends TextView {

    public JustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
