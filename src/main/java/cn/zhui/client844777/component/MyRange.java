/*
 * Inflates a minus/count/plus layout into itself. The buttons go through change, which checks the
 * bounds, updates the text and notifies the listener. setCount sets the value directly, with no
 * check and no notification.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.R;
import unnamed.QuantityListener;

/** A quantity picker: minus, count, plus; the count stays within 1 and the max (0 = no max). */
public final class MyRange extends LinearLayout {
    private int count = 1;
    private int max;
    private QuantityListener listener;
    private TextView countView;

    public MyRange(Context context) {
        this(context, null);
    }

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attachToRoot true places the layout's children inside this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.weshop_myrange, this, true);
        this.countView = (TextView) findViewById(R.id.myrange_count);
        this.countView.setText("1");
        findViewById(R.id.myrange_minus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(count - 1);
            }
        });
        findViewById(R.id.myrange_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(count + 1);
            }
        });
    }

    private void change(int n) {
        // Out-of-range requests are dropped without a listener call. With max 5 and count 5, plus
        // asks for 6 and nothing changes. With a max of 0, only the lower bound of 1 applies.
        if (n < 1 || this.max > 0 && n > this.max) {
            return;
        }
        setCount(n);
        if (this.listener != null) {
            this.listener.onQuantityChanged(n);
        }
    }

    /**
     * There is no bounds check and no listener call here, so callers pass a value that is already
     * within range.
     */
    public void setCount(int n) {
        this.count = n;
        this.countView.setText(String.valueOf(n));
    }

    public void setMax(int n) {
        this.max = n;
    }

    public void setOnChange(QuantityListener l) {
        this.listener = l;
    }

    public int getQuantity() {
        return this.count;
    }
}
