// Small stand-in for LabelsView (com.donkingliang.labels): a column of tappable text labels, one per
// item, selected by a tap as the select type allows (a selected label is highlighted).
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends LinearLayout {

    public enum SelectType { NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private SelectType selectType = SelectType.NONE;
    private OnLabelSelectChangeListener selectListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            final TextView label = new TextView(getContext());
            final int position = i;
            label.setPadding(24, 16, 24, 16);
            label.setTag(labels.get(i));
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tap(label, position);
                }
            });
            addView(label);
            show(label, false);
        }
    }

    private void tap(TextView label, int position) {
        if (selectType == SelectType.NONE || (label.isSelected() && selectType == SelectType.SINGLE_IRREVOCABLY)) {
            return;
        }
        if (selectType != SelectType.MULTI && !label.isSelected()) {
            for (int i = 0; i < getChildCount(); i++) {
                TextView other = (TextView) getChildAt(i);
                if (other.isSelected()) {
                    show(other, false);
                    notifyChange(other, other.getTag(), false, i);
                }
            }
        }
        show(label, !label.isSelected());
        notifyChange(label, label.getTag(), label.isSelected(), position);
    }

    private void notifyChange(TextView label, Object data, boolean selected, int position) {
        if (selectListener != null) {
            selectListener.onLabelSelectChange(label, data, selected, position);
        }
    }

    private void show(TextView label, boolean selected) {
        label.setSelected(selected);
        label.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        label.setBackgroundColor(selected ? Color.parseColor("#1E6FD9") : Color.parseColor("#EEEEEE"));
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectListener = listener;
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            show((TextView) getChildAt(i), false);
        }
    }

    public void setSelectType(SelectType type) {
        selectType = type;
    }
}
