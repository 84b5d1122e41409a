// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): a working replacement of the options
// picker, one wheel per level; a second level follows the option picked in the first.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        /** Whether the picker shows as a dialog; this replacement always lays it over the content. */
        public Builder isDialog(boolean isDialog) {
            return this;
        }
    }

    private final OnOptionsSelectListener optionsSelectListener;
    private final NumberPicker wheel1;
    private NumberPicker wheel2;
    private List<? extends List<T>> options2Items;

    public OptionsPickerView(Builder builder) {
        super(builder.context);
        optionsSelectListener = builder.optionsSelectListener;
        wheel1 = addWheel();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        this.options2Items = options2Items;
        setOptions(wheel1, options1Items);
        if (options2Items != null) {
            if (wheel2 == null) {
                wheel2 = addWheel();
                wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                        showSecondLevel();
                    }
                });
            }
            showSecondLevel();
        }
    }

    private void showSecondLevel() {
        int option1 = wheel1.getValue();
        setOptions(wheel2, option1 < options2Items.size() ? options2Items.get(option1) : null);
    }

    private void setOptions(NumberPicker wheel, List<T> items) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    @Override
    protected void onSubmit(View view) {
        if (optionsSelectListener != null) {
            // The third index is always 0 in this stub, which has no third level; the library's
            // setPicker also takes a third list of options.
            optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0, view);
        }
    }
}
