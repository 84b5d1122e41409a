// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.model): an option that names its own wheel text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
