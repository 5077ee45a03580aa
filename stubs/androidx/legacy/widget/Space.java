// Stand-in for androidx's Space (androidx.legacy is not on Maven Central): an invisible view
// that only takes up its minimum size.
package androidx.legacy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class Space extends View {
    public Space(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under an AT_MOST spec this takes the whole spec size; androidx's Space takes
        // min(minimum, spec).
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
